/*
 * Declares two independent request paths for the service page: the community service list and the
 * banner images. Each Presenter method mirrors a Model method of the same name, and its result
 * goes to the matching View callback. The two calls share no state and can be made in any order.
 */
package com.alteria.sq.service.mvp.contract

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServiceFunBean

import io.reactivex.rxjava3.core.Observable

interface ServiceFgContract {

    // View层回调Presenter接口
    interface Presenter : IPresenter {
        /**
         * 社区服务列表
         */
        fun loadCommunityService(isFromCache: Boolean)

        /**
         * 查询服务banner图
         */
        fun loadServiceBanner()
    }

    // Presenter回调View接口
    interface View : IBaseView {
        /**
         * 社区服务列表返回值
         */
        fun onLoadCommunityService(list: List<ServiceFunBean>)

        /**
         * 获取服务banner图返回值
         */
        fun onLoadServiceBanner(list: List<GoodBannerBean>)
    }

    // Model层实现的接口
    interface Model {

        /**
         * 社区服务列表
         */
        fun loadCommunityService(isFromCache: Boolean): Observable<HiResponse<List<ServiceFunBean>>>

        /**
         * 查询服务banner图
         */
        fun loadServiceBanner(): Observable<HiResponse<List<GoodBannerBean>>>
    }
}
