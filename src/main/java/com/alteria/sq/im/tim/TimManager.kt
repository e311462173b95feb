/*
 * Implements IIM on top of the Tencent IM V2TIM SDK. initSdk initialises the SDK and registers
 * SDK, message and conversation listeners. New messages go to the one IMMessageListener set
 * through setOnMessageListener. Kick-off, signature expiry, revocations, conversation changes and
 * unread counts are posted as EventBus events. loginIm wraps the SDK login and registers push on
 * success, and imIsLogin reads the SDK's login status.
 */
package com.alteria.sq.im.tim

import android.content.Context
import com.alteria.sq.eventbus.msg.ConversationChangedEvent
import com.alteria.sq.eventbus.msg.MessageUnreadCountEvent
import com.alteria.sq.eventbus.msg.RevokeMessageEvent
import com.alteria.sq.eventbus.msg.UpdateConversationListEvent
import com.alteria.sq.eventbus.user.UserOnlineStatusEvent
import com.alteria.sq.im.IMManager
import com.alteria.sq.im.interfaces.IIM
import com.alteria.sq.im.interfaces.IImLoginCallback
import com.alteria.sq.im.interfaces.IMConversationListener
import com.alteria.sq.im.interfaces.IMMessageListener
import com.alteria.sq.im.utils.ImLog
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯IM 实现：初始化、登录，并把 SDK 的消息、会话、登录状态回调转发给界面（监听或 EventBus）
 */
class TimManager private constructor() : IIM, IMConversationListener {

    companion object {
        // 腾讯IM SDKAppID（占位）
        private const val SDK_APP_ID = 0

        @JvmField
        val instance = TimManager()

        @JvmStatic
        fun getInstance(): TimManager = instance
    }

    private var mMessageListener: IMMessageListener? = null

    override fun initSdk(context: Context) {
        // The SDK is initialised before any listener is attached; each further initSdk call would
        // add another set of listeners.
        V2TIMManager.getInstance().initSDK(context, SDK_APP_ID, V2TIMSDKConfig())
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onKickedOffline() {
                // MainActivity subscribes to this event and responds by clearing user data and
                // opening the login page.
                EventBus.getDefault().post(UserOnlineStatusEvent(UserOnlineStatusEvent.KICK))
            }

            override fun onUserSigExpired() {
                EventBus.getDefault().post(UserOnlineStatusEvent(UserOnlineStatusEvent.SIG_EXPIRED))
            }
        })
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // Dropped when no listener is set, for example after removeMessageListener.
                mMessageListener?.onReceiveNewMessage(msg)
            }

            // 撤回通知不带会话，按当前聊天会话发出，由聊天页按消息ID查找
            override fun onRecvMessageRevoked(msgID: String) {
                EventBus.getDefault().post(RevokeMessageEvent(IMManager.getInstance().getChattingId(), msgID))
            }
        })
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
                // The event carries none of the new conversations; it only signals a refresh.
                EventBus.getDefault().post(UpdateConversationListEvent())
            }

            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
                onConversationChange(conversationList)
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                // The SDK's Long total is passed straight through.
                EventBus.getDefault().post(MessageUnreadCountEvent(totalUnreadCount))
            }
        })
        ImFriendManager.instance.initFriend()
    }

    override fun onConversationChange(conversationList: MutableList<V2TIMConversation>) {
        // One ConversationChangedEvent per conversation, in list order: three changed
        // conversations give three events carrying only their IDs.
        conversationList.forEach { EventBus.getDefault().post(ConversationChangedEvent(it.conversationID)) }
    }

    override fun loginIm(userId: String, imToken: String, callbackI: IImLoginCallback) {
        V2TIMManager.getInstance().login(userId, imToken, object : V2TIMCallback {
            override fun onSuccess() {
                ImLog.i("IM 登录成功  userId: $userId")
                // Push registration runs only after a successful login, and before the caller's
                // onSuccess.
                IMManager.getInstance().registeredPush()
                callbackI.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                ImLog.e("IM 登录失败  code: $code  desc: $desc")
                // The SDK's code and possibly null description reach the caller unchanged.
                callbackI.onError(code, desc)
            }
        })
    }

    override fun imIsLogin(): Boolean =
        V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED

    // 消息由聊天页（SessionFgPresenter）创建并发送，单凭会话ID没有可发送的内容
    override fun sendMessage(conversationId: String) {
        ImLog.w("sendMessage without content ignored: $conversationId")
    }

    override fun setOnMessageListener(listener: IMMessageListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        mMessageListener = listener
    }

    override fun removeMessageListener() {
        mMessageListener = null
    }

    /**
     * 会话列表中最后一条消息的展示文字
     */
    fun getMsgShowText(context: Context, msg: V2TIMMessage): String = when (msg.elemType) {
        // A text message without a text element gives an empty string.
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem?.text ?: ""
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
        // Custom messages show their description, or nothing when the element or description is
        // missing; types not listed also give an empty string.
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> msg.customElem?.description ?: ""
        else -> ""
    }
}
