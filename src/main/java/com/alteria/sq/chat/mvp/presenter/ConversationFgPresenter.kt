/*
 * Drives a conversation list screen through the Tencent IM conversation and message managers and
 * reports each result to the view. getConversationList fetches a page and removes three fixed
 * conversation IDs, while getAboutConversationInfo fetches only those three by ID and sends each
 * to its own view callback. The ordinary list and the three special entries therefore come from
 * two separate requests. Pinning reloads the first page on success, and both deletion and C2C
 * mark-read post a MessageReadEvent on the default EventBus. Failures are logged and shown as a
 * toast, except in mark-read, whose error callback is empty.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context

import com.alteria.sq.chat.mvp.contract.ConversationFgContract
import com.alteria.sq.chat.mvp.model.ConversationFgModel
import com.alteria.sq.eventbus.msg.MessageReadEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import org.greenrobot.eventbus.EventBus

/**
 * 会话列表
 */
class ConversationFgPresenter(context: Context, model: ConversationFgModel, view: ConversationFgContract.View) :
    BasePresenter<ConversationFgModel, ConversationFgContract.View>(context, model, view),
    ConversationFgContract.Presenter {

    /**
     * 获取会话列表
     */
    fun getConversationList(nextSeq: Long = 0, pageCount: Int = 100) {
        // nextSeq 0 starts at the first page, and pageCount defaults to 100. The result's nextSeq
        // and isFinished go to the view so it can request the following page.
        V2TIMManager.getConversationManager()
            .getConversationList(nextSeq, pageCount, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(resultList: V2TIMConversationResult?) {
                    // A null result makes no view call at all, so the view receives neither a list
                    // nor an error.
                    resultList?.let {
                        /**
                         * 过滤掉这三条会话
                         */
                        val list = mutableListOf<V2TIMConversation>()
                        for (conversation in it.conversationList) {
                            // Filtering runs after the SDK has paged. A full page of 100 that
                            // holds all three IDs reaches the view as 97 entries, while nextSeq
                            // and isFinished still describe the whole page.
                            if (conversation.conversationID == "c2c_hsq_sys_001") {
                                // 系统消息
                            } else if (conversation.conversationID == "c2c_hsq_pay_002") {
                                // 交易消息
                            } else if (conversation.conversationID == "c2c_hsq_moment_003") {
                                // 互动消息
                            } else {
                                list.add(conversation)
                            }
                        }

                        mView.onGetConversationList(it.isFinished, it.nextSeq, list)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    HiLog.d("会话列表  获取会话列表  code: $code   desc: $desc")
                    // A null description becomes an empty string before the toast is shown.
                    mView.showHttpWaringToast(code, desc ?: "")
                }
            })
    }

    override fun getAboutConversationInfo() {
        // These IDs must match the filter in getConversationList. Otherwise a conversation would
        // show both in the list and in its own slot, or in neither.
        val conversationIDList = arrayListOf<String>("c2c_hsq_moment_003", "c2c_hsq_pay_002", "c2c_hsq_sys_001")
        V2TIMManager.getConversationManager()
            .getConversationList(conversationIDList, object : V2TIMValueCallback<List<V2TIMConversation>> {
                override fun onSuccess(conversationList: List<V2TIMConversation>?) {
                    // Callbacks fire only for conversations the SDK returns, and in the returned
                    // order. An ID missing from the result leaves its view slot untouched, and a
                    // null list makes no call.
                    conversationList?.let {
                        for (conversation in it) {
                            HiLog.i("会话   相关会话信息   会话ID: ${conversation.conversationID}   会话名称： ${conversation.showName}")
                            when (conversation.conversationID) {
                                "c2c_hsq_sys_001" -> {
                                    mView.onSystemMsgConversation(conversation)
                                }
                                "c2c_hsq_pay_002" -> {
                                    mView.onPayMsgConversation(conversation)
                                }
                                "c2c_hsq_moment_003" -> {
                                    // 互动消息
                                    mView.onHdMsgConversation(conversation)
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    HiLog.d("会话列表  相关会话信息  code: $code   desc: $desc")
                    mView.showHttpWaringToast(code, desc ?: "")
                }
            })
    }

    /**
     * isTop true pins the conversation and false unpins it. On success the list is refetched from
     * nextSeq 0 with 100 entries rather than updating a single row, so the pinned order comes from
     * the SDK.
     */
    override fun conversationTopOpt(isTop: Boolean, conversation: V2TIMConversation) {
        V2TIMManager.getConversationManager()
            .pinConversation(conversation.conversationID, isTop, object : V2TIMCallback {
                override fun onSuccess() {
                    getConversationList()
                }

                override fun onError(code: Int, desc: String) {
                    HiLog.d("单聊设置  会话置顶  code: $code   desc: $desc")
                    mView.showHttpWaringToast(code, desc)
                }
            })
    }

    /**
     * 删除会话
     */
    override fun conversationDelete(conversation: V2TIMConversation, position: Int) {
        // The view gets position back only after the SDK confirms the deletion. MessageReadEvent
        // is posted before onConversationDeleteSuccess runs.
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation.conversationID, object : V2TIMCallback {
                override fun onSuccess() {
                    EventBus.getDefault().post(MessageReadEvent())
                    mView.onConversationDeleteSuccess(position)
                }

                override fun onError(code: Int, desc: String) {
                    HiLog.d("单聊设置  会话置顶  code: $code   desc: $desc")
                    mView.showHttpWaringToast(code, desc)
                }
            })
    }

    /**
     * 会话标记为已读
     * c2c 单聊
     */
    override fun conversationMarkRead(conversation: V2TIMConversation, position: Int) {
        // Only one-to-one conversations are marked, using userID. Other types make no call, and
        // the view is not notified in either case; success only posts MessageReadEvent.
        if (conversation.type == V2TIMConversation.V2TIM_C2C) {
            // 单聊
            V2TIMManager.getMessageManager()
                .markC2CMessageAsRead(conversation.userID, object : V2TIMCallback {
                    override fun onSuccess() {
                        EventBus.getDefault().post(MessageReadEvent())
                    }

                    override fun onError(code: Int, desc: String?) {

                    }
                })
        }
    }
}
