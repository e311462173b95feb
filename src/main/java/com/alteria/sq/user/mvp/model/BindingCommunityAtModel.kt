/*
 * Wraps the single request that binds the user to a community and returns the server's
 * CommunityBean inside a HiResponse.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.mvp.contract.BindingCommunityAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 绑定小区页面逻辑层
 */
class BindingCommunityAtModel : BindingCommunityAtContract.Model {

    /**
     * Every entry of params goes into the request body as given, so the caller chooses all the
     * keys. An empty map sends no fields.
     */
    override fun bindingCommunity(params: Map<String, Any>): Observable<HiResponse<CommunityBean>> =
        RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY)
            .addAll(params)
            .asResultResponse(CommunityBean::class.java)

}
