/*
 * Declares the three MVP roles for the servant details screen. The View asks
 * Presenter.loadServantDetails with an id, the Presenter gets an Observable of a HiResponse
 * holding a ServantDetailsBean from the Model, and it passes the unwrapped bean back through
 * View.onLoadServantDetails.
 */
package com.alteria.sq.service.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServantDetailsBean

import io.reactivex.rxjava3.core.Observable

interface ServantDetailsAtContract {

    // View层回调Presenter接口
    interface Presenter : IPresenter {
        /**
         * 查询服务详情
         */
        fun loadServantDetails(servantId: String)
    }

    // Presenter回调View接口
    interface View : IBaseView {
        /**
         * 返回服务详情
         */
        fun onLoadServantDetails(info: ServantDetailsBean)
    }

    // Model层实现的接口
    interface Model : IBaseModel {
        /**
         * 查询服务详情
         */
        fun loadServantDetails(servantId: String): Observable<HiResponse<ServantDetailsBean>>
    }
}
