package com.alteria.sq.chat.mvp.contract

import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * Description: 消息会话_模块 契约类
 */
interface ConversationFgContract {
    interface View : IBaseView {
        /**
         * Ids may be null, so the view must tolerate a missing id.
         */
        fun onRefreshConversationItem(conversationId: String?)
        fun onDeleteConversationItem(conversationId: String?)
        /**
         * Position-based results report by row index rather than by conversation id.
         */
        fun onConversationMarkRead(position: Int)
        /**
         * nextSeq is the sequence to request the following page from; isFinished tells the view no
         * more pages remain.
         */
        fun onGetConversationList(
            isFinished: Boolean,
            nextSeq: Long,
            list: MutableList<V2TIMConversation>
        )

        /**
         * 处理支付的消息会话信息
         *
         * @param info 支付会话信息
         */
        fun onPayMsgConversation(info: V2TIMConversation)

        /**
         * 处理好达的消息会话信息
         *
         * @param info
         */
        fun onHdMsgConversation(info: V2TIMConversation)

        /**
         * 处理系统的消息会话信息
         *
         * @param info 系统信息会话列表
         */
        fun onSystemMsgConversation(info: V2TIMConversation)

        /**
         * 删除会话
         */
        fun onConversationDeleteSuccess(position: Int)
    }

    interface Presenter : IPresenter {
        /**
         * Presenter calls take a non-null conversation, and the delete and mark-read calls also
         * take the row position.
         */
        fun conversationTopOpt(isTop: Boolean, conversation: V2TIMConversation)
        fun conversationDelete(conversation: V2TIMConversation, position: Int)
        fun conversationMarkRead(
            conversation: V2TIMConversation,
            position: Int
        )

        /**
         * 获取关于用户的会话信息 (支付,系统信息,好达信息)
         */
        fun getAboutConversationInfo()
    }

    interface Model
}
