/*
 * Fetches one page of community members for each call.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityMemberBean
import com.alteria.sq.user.mvp.contract.CommunityMemberAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 小区成员页面逻辑层
 */
class CommunityMemberAtModel : BaseModel(), CommunityMemberAtContract.Model {

    /**
     * pageIndex is sent unchanged under "page", so whether paging starts at 0 or 1 is up to the
     * caller. The reply is parsed as a list of CommunityMemberBean.
     */
    override fun getMemberList(pageIndex: Int): Observable<HiResponse<List<CommunityMemberBean>>> =
        RxHttp.postEncryptJson(UrlContract.User.COMMUNITY_MEMBER_LIST)
            .add("page", pageIndex)
            .asResultResponseList(CommunityMemberBean::class.java)

}
