/*
 * Pages through mall goods. Model.loadGoods takes only the page index, while the Presenter also
 * takes isRefresh, which reappears in View.onLoadGoodList alongside the loaded list.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.MallGoodBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface GoodsFgContract {


    interface Model : IBaseModel {
        fun loadGoods(pageIndex: Int): Observable<HiResponse<MutableList<MallGoodBean>>>
    }


    interface View : IBaseView {
        /**
         * There is no separate failure callback here, unlike the coupon and order-list contracts.
         */
        fun onLoadGoodList(list: MutableList<MallGoodBean>, isRefresh: Boolean)
    }


    interface Presenter : IPresenter {
        fun loadGoods(pageIndex: Int, isRefresh: Boolean)
    }
}
