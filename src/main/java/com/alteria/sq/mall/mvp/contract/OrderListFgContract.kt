/*
 * Loads a paged order list filtered by order type and status. Separate View callbacks handle
 * success and error, and both carry isRefresh.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface OrderListFgContract {

    interface Model : IBaseModel {
        fun loadOrderList(
            orderType: Int,
            orderStatus: Int,
            pageIndex: Int,
            isCommunityOrder: Boolean
        ): Observable<HiResponse<MutableList<OrderInfoBean>>>
    }


    interface View : IBaseView {
        fun onLoadOrderListError(isRefresh: Boolean)
        fun onLoadOrderListSuccess(list: MutableList<OrderInfoBean>, isRefresh: Boolean)
    }


    interface Presenter : IPresenter {
        /**
         * Kotlin lets overrides inherit these defaults but not redeclare them. So a call such as
         * loadOrderList(0, 0, 1) through this interface asks for a refresh of a non-community
         * list.
         */
        fun loadOrderList(
            orderType: Int,
            orderStatus: Int,
            pageIndex: Int,
            isRefresh: Boolean = true,
            isCommunityOrder: Boolean = false
        )
    }
}
