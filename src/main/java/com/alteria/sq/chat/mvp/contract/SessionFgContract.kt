/*
 * Defines the presenter and view sides of a chat session screen. The presenter takes user actions
 * such as sending text or voice, picking media, playback, revoking and deleting. The view receives
 * list changes back: new, updated and removed messages, plus pages of history.
 */
package com.alteria.sq.chat.mvp.contract

import androidx.fragment.app.Fragment
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMMessage

//"会话界面"的数据模型
//负责"会话界面"的 View 层的操作
//负责"会话界面"的数据和 View 层的相应关系的
interface SessionFgContract {

    interface Presenter : IPresenter {

        /**
         * lastMsg may be null and isLoadMore defaults to false; onLoadHistoryMsg carries a
         * matching isLoadMore flag.
         */
        fun loadHistoryMsg(lastMsg: V2TIMMessage?, isLoadMore: Boolean = false)
        fun sendTextMsg(text: String)
        fun markMsgRead()
        fun takePhoto(fragment: Fragment)
        fun selectMedia(fragment: Fragment)
        fun sendVoiceMsg(voicePath: String, duration: Int)
        fun playVideo(msg: V2TIMMessage)
        fun browsePictures(currentMsg: V2TIMMessage, allMsgList: MutableList<V2TIMMessage>)
        /**
         * The parameter is written as android.view.View because the nested View interface here
         * shadows that name.
         */
        fun playAudio(view: android.view.View, msg: V2TIMMessage, audioPath: String, position: Int)
        fun revokeMessage(msg: V2TIMMessage, msgIndex: Int)
        fun deleteMessage(msg: V2TIMMessage, msgIndex: Int)
    }

    interface View : IBaseView {

        fun onHideChatExtPanel()

        /**
         * 更新消息状态
         *
         * @param message
         */
        fun onUpdateMessageStatus(message: V2TIMMessage)

        /**
         * 删除消息
         *
         * @param msgIndex
         */
        fun onRemoveListMsg(msgIndex: Int)

        /**
         * 发送一条新的消息
         *
         * @param message
         */
        fun onAddNewMessage(message: V2TIMMessage)

        /**
         * 处理最新的历史消息
         * @param isLoadMore 是否是加载更多
         * @param msgList 最新的消息列表
         */
        fun onLoadHistoryMsg(
            isLoadMore: Boolean,
            msgList: MutableList<V2TIMMessage>
        )
    }

    interface Model {}
}
