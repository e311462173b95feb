/*
 * Reads the user's identity information and saves profile changes. The save posts to the same
 * CHANGE_PROFILE endpoint as MineFgModel.updateUserProfile.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.MyIdentityBean
import com.alteria.sq.user.mvp.contract.MyIdentityAtContract
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import rxhttp.RxHttp

/**
 *    desc   : 我的身份信息页面逻辑层
 */
class MyIdentityAtModel : BaseModel(), MyIdentityAtContract.Model {

    /**
     * Adds no fields and parses the reply as a MyIdentityBean.
     */
    override fun getMyIdentity(): Observable<HiResponse<MyIdentityBean>> =
        RxHttp.postEncryptJson(UrlContract.User.MY_IDENTITY_INFO)
            .asResultResponse(MyIdentityBean::class.java)

    /**
     * The map's entries go into the body unchanged, and only a String is read back. MineFgModel
     * reads an UpdateUserProfileBean from the same endpoint.
     */
    override fun saveUserProfile(params: HashMap<String, Any>): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.CHANGE_PROFILE)
            .addAll(params)
            .asResultResponse(String::class.java)

}
