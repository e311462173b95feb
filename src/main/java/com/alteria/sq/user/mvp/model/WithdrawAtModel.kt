/*
 * Builds the network requests behind the withdraw screen: fetching the parameters needed to bind
 * an Alipay account, fetching withdraw info, binding with an auth code, and submitting a
 * withdrawal. Each method posts to a UrlContract.User endpoint with RxHttp.postEncryptJson and
 * returns an Observable whose body is parsed into a HiResponse of the class it passes, which a
 * presenter then subscribes to.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.WithdrawInfoBean
import com.alteria.sq.user.bean.ZfbBindingParamsBean
import com.alteria.sq.user.mvp.contract.WithdrawAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 提现Model层实现类
 */
class WithdrawAtModel : BaseModel(), WithdrawAtContract.Model {
    /**
     * 获取绑定支付宝参数
     */
    override fun getBindingZfbParams(): Observable<HiResponse<ZfbBindingParamsBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.GET_BINDING_ZFB_PARAMS)
            .asResultResponse(ZfbBindingParamsBean::class.java)
    }

    /**
     * 获取提现信息
     */
    override fun getWithdrawInfo(): Observable<HiResponse<WithdrawInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.GET_WITHDRAW_INFO)
            .asResultResponse(WithdrawInfoBean::class.java)
    }

    /**
     * 绑定支付宝
     * @param zfbAuthCode 支付宝认证码
     */
    override fun bindingZfb(zfbAuthCode: String): Observable<HiResponse<WithdrawInfoBean>> {
        // The bind reply is parsed as WithdrawInfoBean, so a successful bind returns withdraw info
        // in the same shape that getWithdrawInfo returns.
        return RxHttp.postEncryptJson(UrlContract.User.BINDING_ZFB)
            .add("authCode",zfbAuthCode)
            .asResultResponse(WithdrawInfoBean::class.java)
    }

    /**
     * 提现
     * @param bindingId 绑定账户id
     * @param amount 提现金额
     */
    override fun withdraw(
        bindingId: String,
        amount: String
    ): Observable<HiResponse<String>> {
        // Both values are sent as strings, the binding id under the field name cardId, and the
        // reply body is read as a plain String.
        return RxHttp.postEncryptJson(UrlContract.User.WITHDRAW)
            .add("amount",amount)
            .add("cardId",bindingId)
            .asResultResponse(String::class.java)
    }
}
