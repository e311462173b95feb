/*
 * Loads one good's details by id. The Model yields an Observable of HiResponse<GoodDetailsBean>,
 * and the Presenter's method returns nothing, leaving View.onLoadGoodDetails as the contract's
 * only way to deliver the bean.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface GoodDetailsAtContract {

    interface Model : IBaseModel {
        fun loadGoodDetails(goodId: String): Observable<HiResponse<GoodDetailsBean>>
    }

    interface View : IBaseView {
        fun onLoadGoodDetails(info: GoodDetailsBean)
    }

    interface Presenter : IPresenter {
        fun loadGoodDetails(goodId: String)
    }
}
