/*
 * Issues the blacklist page's two requests. One loads the blacklisted members of a given type as a
 * list, and the other posts an operation on a user whose fields the caller builds.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.BlacklistMemberBean
import com.alteria.sq.user.mvp.contract.BlacklistMemberAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 黑名单列表页面逻辑层
 */
class BlacklistMemberAtModel : BaseModel(), BlacklistMemberAtContract.Model {

    /**
     * type is posted under "type", and the reply is parsed as a list of BlacklistMemberBean.
     */
    override fun loadBlacklistMember(type: Int): Observable<HiResponse<List<BlacklistMemberBean>>> =
        RxHttp.postEncryptJson(UrlContract.User.QZ_BLACKLIST)
            .add("type", type)
            .asResultResponseList(BlacklistMemberBean::class.java)

    /**
     * All keys of params are copied into the body unchanged, and the reply data is read as a
     * String.
     */
    override fun qzOptUser(params: Map<String, Any>): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.QZ_OPT_USER)
            .addAll(params)
            .asResultResponse(String::class.java)

}
