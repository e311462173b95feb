/*
 * Supplies the requests for the moment home screen: the user's own categories, the full category
 * list, the communities bound to the user, and switching the current community. The two community
 * calls go to UrlContract.User endpoints and the category calls use UrlContract.Moment. Each
 * returns an Observable of HiResponse, and nothing is stored here.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.mvp.contract.MomentHomeFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp
import rxhttp.wrapper.cahce.CacheMode

class MomentHomeFgModel : MomentHomeFgContract.Model {

    override fun loadMyMomentCategory(): Observable<HiResponse<MutableList<MomentCategoryBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MY_MOMENT_CATEGORY)
            .asResultResponseList(MomentCategoryBean::class.java)
    }

    /**
     * This is the only call that sets a cache mode: RxHttp reads the cached reply first and goes
     * to the network only if reading the cache fails, so the list can be stale while a cached copy
     * exists.
     */
    override fun loadAllMomentCategory(): Observable<HiResponse<MutableList<MomentCategoryBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_CATEGORY_LIST)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResultResponseList(MomentCategoryBean::class.java)
    }

    override fun switchCommunity(communityId: String): Observable<HiResponse<SwitchCommunityBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.SWITCH_COMMUNITY)
            .add("communityId", communityId)
            .asResultResponse(SwitchCommunityBean::class.java)
    }

    override fun loadMyCommunity(): Observable<HiResponse<MutableList<CommunityBean>>> {
        return RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .asResultResponseList(CommunityBean::class.java)
    }

}
