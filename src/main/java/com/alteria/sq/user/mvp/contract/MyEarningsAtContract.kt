/*
 * Declares a single earnings request. The presenter calls getQzEarnings with no arguments, the
 * model returns a QzEarningsDetailsBean inside HiResponse, and the view receives the bean itself.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzEarningsDetailsBean

import io.reactivex.rxjava3.core.Observable

/**      
 * <pre>
 *     desc   : 我的收益界面契约类
 * </pre>
 */
interface MyEarningsAtContract {

    interface Model : IBaseModel {

        /**
         * 获取用户收益详情
         */
        fun getQzEarnings(): Observable<HiResponse<QzEarningsDetailsBean>>
    }

    interface View : IBaseView {

        /**
         * Called with the unwrapped details bean.
         */
        fun onGetQzEarnings(detailsBean: QzEarningsDetailsBean)
    }

    interface Presenter : IPresenter {

        fun getQzEarnings()
    }
}
