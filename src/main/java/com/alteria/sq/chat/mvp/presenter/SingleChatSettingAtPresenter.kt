/*
 * Presenter for a one-to-one chat settings screen that turns view requests into calls on the
 * Tencent IM SDK managers and reports results back through mView. Each call is asynchronous.
 * Errors go to showHttpWaringToast. Successful mute, friend removal and history clearing also post
 * an EventBus event. Removing a friend is a chain: deleteFriend removes the friend, then
 * deleteFriendSession deletes the matching conversation and closes the screen. The presenter
 * declares no fields of its own.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context
import com.alteria.sq.chat.R
import com.alteria.sq.chat.mvp.contract.SingleChatSettingAtContract
import com.alteria.sq.chat.mvp.model.SingleChatSettingAtModel
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.msg.ClearChatRecordsEvent
import com.alteria.sq.eventbus.msg.MsgNotDisturbEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.im.utils.ConversationUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus

/**
 * 单聊设置
 */
class SingleChatSettingAtPresenter : BasePresenter<SingleChatSettingAtModel, SingleChatSettingAtContract.View>, SingleChatSettingAtContract.Presenter {

    constructor(context: Context, model: SingleChatSettingAtModel, view: SingleChatSettingAtContract.View) : super(context, model, view)

    /**
     * 加载会话信息
     */
    override fun loadConversationInfo(conversationID: String) {
        V2TIMManager.getConversationManager().getConversation(conversationID, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(t: V2TIMConversation?) {
                // A null conversation from the SDK is dropped silently, so the view gets neither a
                // result nor an error.
                t?.let {
                    mView.onLoadConversationInfo(it)
                }
            }

            override fun onError(code: Int, desc: String) {
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    /**
     * 会话置顶选项
     */
    override fun sessionTopOpt(conversationID: String, isTop: Boolean) {
        V2TIMManager.getConversationManager().pinConversation(conversationID, isTop, object : V2TIMCallback {
            override fun onSuccess() {
                mView.showSuccessToast(getString(R.string.chat_setting_success))
                // The view receives the requested isTop value rather than a state read back from
                // the SDK.
                mView.onSessionTopOpt(isTop)
            }

            override fun onError(code: Int, desc: String) {
                HiLog.d("单聊设置  会话置顶  code: $code   desc: $desc")
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    /**
     * 设置消息免打扰
     */
    override fun settingMessageNotDisturb(userId: String, isNotDisturb: Boolean) {
        // The flag maps to the SDK receive option: true gives 2 and false gives 0.
        var receiveOpt = if (isNotDisturb) {
            2
        } else {
            0
        }
        // Only this one user ID is sent, so the option changes for that single peer.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(arrayListOf(userId), receiveOpt, object : V2TIMCallback {
            override fun onSuccess() {
                mView.showSuccessToast(getString(R.string.chat_setting_success))
                mView.onSettingMessageNotDisturb(isNotDisturb)
                // The event's conversation ID is built from userId by ConversationUtils rather
                // than passed in.
                EventBus.getDefault().post(MsgNotDisturbEvent(ConversationUtils.conversationID(userId)))
            }

            override fun onError(code: Int, desc: String) {
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    override fun deleteFriend(userId: String) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(arrayListOf(userId), 2, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
            // The result list is never inspected, so any onSuccess moves on to deleting the
            // conversation.
            override fun onSuccess(result: List<V2TIMFriendOperationResult>) {
                deleteFriendSession(userId)
            }

            override fun onError(code: Int, desc: String) {
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    private fun deleteFriendSession(userId: String) {
        V2TIMManager.getConversationManager().deleteConversation(ConversationUtils.conversationID(userId), object : V2TIMCallback {
            override fun onSuccess() {
                // The event is posted before the activity finishes, while the presenter's view is
                // still live.
                EventBus.getDefault().post(FriendOptEvent(userId, 2))
                mView.showSuccessToast(getString(R.string.chat_delete_success))
                mView.finishActivity()

            }

            // A failed conversation deletion is neither logged nor shown, so the user sees the
            // same success toast and the screen closes.
            override fun onError(code: Int, desc: String?) {
                // 删除会话失败时与成功一样处理
                EventBus.getDefault().post(FriendOptEvent(userId, 2))
                mView.showSuccessToast(getString(R.string.chat_delete_success))
                mView.finishActivity()
            }
        })
    }

    /**
     * 单聊清除聊天记录
     */
    override fun clearChatRecords(userId: String, conversationID: String) {
        // The conversationID parameter is not used. The history is cleared by userId, and the
        // event's ID is rebuilt from it.
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(userId, object : V2TIMCallback {
            override fun onSuccess() {
                // On success only the event is posted. The view gets no toast or callback, so it
                // must listen for the event to refresh.
                EventBus.getDefault().post(ClearChatRecordsEvent(ConversationUtils.conversationID(userId)))
            }

            override fun onError(code: Int, desc: String) {
                mView.showHttpWaringToast(code, desc)
            }
        })
    }
}
