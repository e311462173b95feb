/*
 * Declares community selection from two sources. A location suggestion search yields a
 * SuggestionResultObject.SuggestionData list for onLoadCommunity. A server keyword search through
 * the model yields results for onSearchCommunitySuccess. Both view callbacks carry an isRefresh
 * flag.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunitySearchResultBean
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import io.reactivex.rxjava3.core.Observable

interface SelectCommunityAtContract {

    interface Model : IBaseModel {

        /**
         * The model request has no isRefresh; that flag appears only in the presenter and view
         * signatures.
         */
        fun searchCommunity(
            keyword: String, cityName: String, pageIndex: Int
        ): Observable<HiResponse<List<CommunitySearchResultBean>>>
    }

    interface View : IBaseView {
        fun onLoadCommunity(result: List<SuggestionResultObject.SuggestionData>, isRefresh: Boolean)

        fun onSearchCommunitySuccess(searchResult: List<CommunitySearchResultBean>, isRefresh: Boolean)
    }

    interface Presenter : IPresenter {
        /**
         * latLng is nullable here, unlike in geo2Address.
         */
        fun loadCommunity(
            latLng: LatLng?, key: String, cityName: String, pageIndex: Int, isRefresh: Boolean
        )

        fun geo2Address(latLng: LatLng)

        fun searchCommunity(
            keyword: String, cityName: String, pageIndex: Int, isRefresh: Boolean
        )

    }
}
