/*
 * Loads message history from the fixed C2C peer "hsq_moment_003", 20 messages per call, and hands
 * each batch to the view. The isFirst flag is passed through unchanged so the view can tell the
 * first load from a later page. No state is kept here, so the caller must supply the message to
 * continue from.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context

import com.alteria.sq.chat.mvp.contract.MomentMsgAtContract
import com.alteria.sq.chat.mvp.model.MomentMsgAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class MomentMsgAtPresenter(context: Context, model: MomentMsgAtModel, view: MomentMsgAtContract.View) :
    BasePresenter<MomentMsgAtModel, MomentMsgAtContract.View>(context, model, view),
    MomentMsgAtContract.Presenter {

    fun loadMomentMsg(lastMsg: V2TIMMessage?, isFirst: Boolean) {
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("hsq_moment_003", 20, lastMsg, object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
                override fun onSuccess(msgList: MutableList<V2TIMMessage>?) {
                    msgList?.let {
                        mView.onLoadMsgListSuccess(it, isFirst)
                    } ?: run {
                        mView.onLoadMsgListSuccess(mutableListOf(), isFirst)
                    }
                }

                // code and desc are not passed on; the view receives only a bare error signal.
                override fun onError(code: Int, desc: String?) {
                    mView.onLoadMsgListError()
                }
            })
    }
}
