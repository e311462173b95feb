package com.alteria.sq.user.mvp.model

import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunitySearchResultBean
import com.alteria.sq.user.mvp.contract.SelectCommunityAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 选择小区页面逻辑层
 */
class SelectCommunityAtModel : SelectCommunityAtContract.Model {

    /**
     * The keyword is posted under "keyWord" with a capital W, cityName under "cityName" and
     * pageIndex under "page".
     */
    override fun searchCommunity(
        keyword: String,
        cityName: String,
        pageIndex: Int
    ): Observable<HiResponse<List<CommunitySearchResultBean>>> =
        RxHttp.postEncryptJson(UrlContract.Common.SEARCH_COMMUNITY)
            .add("keyWord", keyword)
            .add("cityName", cityName)
            .add("page", pageIndex)
            .asResultResponseList(CommunitySearchResultBean::class.java)

}
