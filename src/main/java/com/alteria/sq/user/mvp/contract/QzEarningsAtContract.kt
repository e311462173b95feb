package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzEarningsInfoBean

import io.reactivex.rxjava3.core.Observable

/**      
 * <pre>
 *     desc   : 业主收益界面契约类
 * </pre>
 */
interface QzEarningsAtContract {


    /**
     * type and pageIndex are sent as given. A single bean holds the page.
     */
    interface Model : IBaseModel {

        /**
         * 获取业主收益列表
         * @param type Int 收益类型
         * @param pageIndex Int 分页
         */
        fun getQzEarningsList(
            type: Int, pageIndex: Int
        ): Observable<HiResponse<QzEarningsInfoBean>>

    }

    /**
     * Unlike the success callback, onGetQzEarningsListError carries no isRefresh.
     */
    interface View : IBaseView {
        /**
         * 获取业主收益数据
         */
        fun onGetQzEarningsList(info: QzEarningsInfoBean, isRefresh: Boolean)

        fun onGetQzEarningsListError()
    }

    interface Presenter : IPresenter {

        /**
         * 获取业主收益数据
         * @param type Int 收益类型
         * @param pageIndex Int 分页
         * @param isRefresh Boolean 是否是刷新
         */
        fun getQzEarningsList(type: Int, pageIndex: Int, isRefresh: Boolean)

    }

}
