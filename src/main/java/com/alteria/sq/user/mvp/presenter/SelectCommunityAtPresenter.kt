/*
 * Finds communities for the community picker from two sources: the app's own server search through
 * the model, and the map SDK's keyword suggestion search. It can also reverse-geocode a
 * coordinate. The server search runs through RxJava with RxLife bound to lifecycleOwner. Both map
 * SDK calls create a new TencentSearch each time and report back through HttpResponseListener
 * callbacks. isRefresh is passed unchanged to the view's result callbacks.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.CommunitySearchResultBean
import com.alteria.sq.user.mvp.contract.SelectCommunityAtContract
import com.alteria.sq.user.mvp.model.SelectCommunityAtModel
import com.google.gson.Gson
import com.rxjava.rxlife.RxLife
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class SelectCommunityAtPresenter(
    context: Context,
    model: SelectCommunityAtModel,
    view: SelectCommunityAtContract.View
) : BasePresenter<SelectCommunityAtModel, SelectCommunityAtContract.View>(context, model, view),
    SelectCommunityAtContract.Presenter {

    /**
     * This method never shows the loading indicator; it only hides it when the stream ends or is
     * disposed. A null list yields no callback, and failures only show a toast.
     */
    override fun searchCommunity(keyword: String, cityName: String, pageIndex: Int, isRefresh: Boolean) {
        mModel.searchCommunity(keyword, cityName, pageIndex)
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<List<CommunitySearchResultBean>?>() {

                override fun onSuccess(result: List<CommunitySearchResultBean>?) {
                    if (result != null) {
                        mView.onSearchCommunitySuccess(result, isRefresh)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }

    /**
     * Asks for suggestions matching key in cityName, limited to the listed residential place
     * categories, with 20 per page; pageIndex selects the page. When latLng is null no location is
     * set on the request; otherwise it is attached as the search location. A null response is
     * ignored, and only its data list reaches the view.
     */
    override fun loadCommunity(latLng: LatLng?, key: String, cityName: String, pageIndex: Int, isRefresh: Boolean) {
        val tencentSearch = TencentSearch(context)

        //初始化请求参数对象
        val ob = SuggestionParam(key, cityName)
            .filter("住宅小区", "别墅", "其它房产小区", "其它住宅区")
            .regionFix(true)
            .pageIndex(pageIndex)
            .pageSize(20)
        latLng?.let {
            ob.location(it)
        }
        tencentSearch.suggestion(ob, object : HttpResponseListener<SuggestionResultObject?> {
            override fun onSuccess(code: Int, response: SuggestionResultObject?) {
                HiLog.i("腾讯定位 =>   onSuccess      code: $code  ")
                response?.let {
                    mView.onLoadCommunity(it.data, isRefresh)
                }
            }

            // A failure is logged and shown as a warning.
            override fun onFailure(code: Int, desc: String, throwable: Throwable?) {
                HiLog.i("腾讯定位 =>   onFailure      code: $code    desc: $desc ")
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    /**
     * Reverse-geocodes latLng, preferring places within the radius set below. On success the
     * address, the Gson-serialized ad_info, the street and the street number are written to the
     * log, and no view method is called here. A null response or null result does nothing.
     */
    override fun geo2Address(latLng: LatLng) {
        val tencentSearch = TencentSearch(context)
        //初始化请求参数对象
        val geo = Geo2AddressParam(latLng)
        val options = Geo2AddressParam.PoiOptions()
        options.radius = 100 //检索半径(该范围内的地址优先返回)
        geo.poiOptions = options
        tencentSearch.geo2address(geo, object : HttpResponseListener<Geo2AddressResultObject?> {
            override fun onSuccess(code: Int, bean: Geo2AddressResultObject?) {
                bean?.let {
                    it.result?.let { result ->
                        //逆地址解析（坐标位置描述）
                        HiLog.i(
                            "腾讯定位 => 你地址解析  address:  " + result.address + "    ad_info: "
                                    + Gson().toJson(result.ad_info) + "    street: " + result.address_component.street
                                    + "    street_number: " + result.address_component.street_number
                        )
                        val adInfo = result.ad_info
                    }
                }
            }

            override fun onFailure(code: Int, desc: String?, throwable: Throwable?) {
            }

        })

    }
}
