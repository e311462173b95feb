/*
 * Issues the login screen's four requests through RxHttp.postEncryptJson, each parsed into a
 * HiResponse of the matching bean. The Observables are cold, so nothing is sent until the
 * presenter subscribes. Only the community list uses the response cache.
 */
package com.alteria.sq.login.mvp.model

import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.login.mvp.contract.LoginAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp
import rxhttp.wrapper.cahce.CacheMode

class LoginAtModel : BaseModel(), LoginAtContract.Model {

    override fun thirdLogin(params: Map<String, @JvmSuppressWildcards Any>): Observable<HiResponse<LoginInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.Common.THIRD_LOGIN)
            .addAll(params)
            .asResultResponse(LoginInfoBean::class.java)
    }

    override fun getUserInfo(): Observable<HiResponse<UserInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.MY_SELF_INFO)
            .asResultResponse(UserInfoBean::class.java)
    }

    override fun loadCommunityList(): Observable<HiResponse<List<CommunityBean>>> {
        return RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .setCacheMode(CacheMode.NETWORK_SUCCESS_WRITE_CACHE)
            .setCacheKey(getUserCacheKey(UrlContract.User.BINDING_COMMUNITY_LIST))
            .asResultResponseList(CommunityBean::class.java)
    }

    override fun verifyMobile(authToken: String): Observable<HiResponse<LoginInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.Common.VERIFY_MOBILE)
            .add("loginToken", authToken)
            .asResultResponse(LoginInfoBean::class.java)
    }
}
