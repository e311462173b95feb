/*
 * Declares the Alipay withdrawal roles: reading withdrawal info, fetching authorization
 * parameters, binding with an auth code, and requesting a withdrawal with a binding id and an
 * amount. bindingZfb returns a WithdrawInfoBean, the same type that getWithdrawInfo returns and
 * onGetWithdrawInfo takes.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.WithdrawInfoBean
import com.alteria.sq.user.bean.ZfbBindingParamsBean

import io.reactivex.rxjava3.core.Observable

/**       
 * <pre>
 *     desc   : 提现界面契约类
 * </pre>
 */
interface WithdrawAtContract {

    interface Model : IBaseModel {

        /**
         * 获取提现信息
         */
        fun getWithdrawInfo(): Observable<HiResponse<WithdrawInfoBean>>

        /**
         * 获取支付宝授权绑定参数
         */
        fun getBindingZfbParams(): Observable<HiResponse<ZfbBindingParamsBean>>

        /**
         * 支付宝授权绑定
         */
        fun bindingZfb(zfbAuthCode: String): Observable<HiResponse<WithdrawInfoBean>>

        /**
         * 提现申请
         */
        fun withdraw(bindingId: String, amount: String): Observable<HiResponse<String>>

    }

    /**
     * onGetBindingZfbParams takes a String while the model returns ZfbBindingParamsBean, so the
     * presenter has to turn the bean into that string.
     */
    interface View : IBaseView {

        /**
         * 请求绑定参数回调
         */
        fun onGetBindingZfbParams(zfbParams: String)

        /**
         * 请求提现信息回调
         */
        fun onGetWithdrawInfo(bean: WithdrawInfoBean)

        /**
         * 发起提现申请成功回调
         */
        fun onWithdrawSuccess()
    }

    /**
     * amount stays a String in both the presenter and the model signatures, with no numeric type
     * imposed.
     */
    interface Presenter : IPresenter {

        /**
         * 获取提现信息
         */
        fun getWithdrawInfo()

        /**
         * 获取支付宝授权绑定参数
         */
        fun getBindingZfbParams()

        /**
         * 支付宝授权绑定
         */
        fun bindingZfb(zfbAuthCode: String)

        /**
         * 提现申请
         * @param amount  金额
         */
        fun withdraw(bindingId: String, amount: String)

    }
}
