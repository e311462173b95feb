/*
 * Declares the MVP roles for the service provider list. The Presenter takes a service type id, the
 * Model returns an Observable of a HiResponse holding a list of ServanntInfoBean, and the
 * Presenter hands that list to View.onLoadServiceProviderList.
 */
package com.alteria.sq.service.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServanntInfoBean

import io.reactivex.rxjava3.core.Observable

interface ServantListAtContract {

    // View层回调Presenter接口
    interface Presenter : IPresenter {
        /**
         * 查询服务人员列表
         */
        fun loadServiceProviderList(serviceTypeId: String)
    }

    // Presenter回调View接口
    interface View : IBaseView {
        /**
         * 返回服务人员列表
         */
        fun onLoadServiceProviderList(list: List<ServanntInfoBean>)
    }

    // Model层实现的接口
    interface Model : IBaseModel {
        /**
         * 查询服务人员列表
         */
        fun loadServiceProviderList(serviceTypeId: String): Observable<HiResponse<List<ServanntInfoBean>>>
    }
}
