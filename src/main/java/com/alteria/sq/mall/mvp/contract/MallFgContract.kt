/*
 * Loads the mall banner list with no parameters, delivers it to View.onLoadMallBannerSuccess and
 * offers no failure callback.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface MallFgContract {


    /**
     * Unlike the other Model interfaces here, this one does not extend IBaseModel.
     */
    interface Model {
        fun loadMallBanner(): Observable<HiResponse<MutableList<GoodBannerBean>>>
    }


    interface View : IBaseView {
        fun onLoadMallBannerSuccess(bannerList: List<GoodBannerBean>)
    }


    interface Presenter : IPresenter {
        fun loadMallBanner()
    }
}
