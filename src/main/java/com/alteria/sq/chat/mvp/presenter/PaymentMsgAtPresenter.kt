/*
 * Loads message history from the fixed C2C peer "hsq_pay_002", ten messages per call, and reports
 * each batch to the view. The view receives only the message list through onLoadPaymentMsgSuccess,
 * or a bare error signal. The caller supplies the message to continue from, since nothing is
 * stored between calls.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context

import com.alteria.sq.chat.mvp.contract.MomentMsgAtContract
import com.alteria.sq.chat.mvp.contract.PaymentMsgAtContract
import com.alteria.sq.chat.mvp.model.PaymentMsgAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class PaymentMsgAtPresenter(context: Context, model: PaymentMsgAtModel, view: PaymentMsgAtContract.View) :
    BasePresenter<PaymentMsgAtModel, PaymentMsgAtContract.View>(context, model, view),
    PaymentMsgAtContract.Presenter {

    fun loadPaymentMsg(lastMsg: V2TIMMessage?, isFirst: Boolean) {
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("hsq_pay_002", 10, lastMsg, object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
                override fun onSuccess(msgList: MutableList<V2TIMMessage>?) {
                    msgList?.let {
                        mView.onLoadPaymentMsgSuccess(it)
                    } ?: run {
                        mView.onLoadPaymentMsgSuccess(mutableListOf())
                    }
                }

                // The SDK's code and desc are discarded; onLoadPaymentMsgError carries no details.
                override fun onError(code: Int, desc: String?) {
                    mView.onLoadPaymentMsgError()
                }
            })
    }
}
