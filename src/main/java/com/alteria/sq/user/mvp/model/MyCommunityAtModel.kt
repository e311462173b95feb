/*
 * Serves the list of communities bound to the user, along with switching to a community and
 * unbinding from one, each chosen by its id. Switching returns a SwitchCommunityBean, while
 * unbinding returns only a String.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.mvp.contract.MyCommunityAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp
import rxhttp.wrapper.cahce.CacheMode

/**
 *    desc   : 我的小区页面逻辑层
 */
class MyCommunityAtModel : BaseModel(), MyCommunityAtContract.Model {

    override fun loadCommunityList(isFromCache: Boolean): Observable<HiResponse<List<CommunityBean>>> {
        // The cache mode is chosen but not applied to the request
        val mode = if (isFromCache) CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK else CacheMode.NETWORK_SUCCESS_WRITE_CACHE
        // The request adds no fields and parses the reply as a list of CommunityBean.
        return RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .asResultResponseList(CommunityBean::class.java)
    }

    /**
     * communityId is sent under the key "communityId", and the reply is parsed into a
     * SwitchCommunityBean.
     */
    override fun switchCommunity(communityId: String): Observable<HiResponse<SwitchCommunityBean>> =
        RxHttp.postEncryptJson(UrlContract.User.SWITCH_COMMUNITY)
            .add("communityId", communityId)
            .asResultResponse(SwitchCommunityBean::class.java)

    /**
     * Uses the same "communityId" key as switchCommunity but a different endpoint, and reads back
     * only a String.
     */
    override fun unbindingCommunity(communityId: String): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.UNBINDING_COMMUNITY)
            .add("communityId", communityId)
            .asResultResponse(String::class.java)

}
