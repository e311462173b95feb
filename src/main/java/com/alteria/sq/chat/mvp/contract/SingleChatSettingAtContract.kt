/*
 * Pairs presenter actions for a one-to-one chat settings screen (pinning, do-not-disturb, clearing
 * history, deleting a friend, loading the conversation) with view callbacks. Only loading, pinning
 * and do-not-disturb have a matching callback.
 */
package com.alteria.sq.chat.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMConversation

//负责单人聊天设置界面的数据处
//负责单人聊天设置界面的 View 层操
//负责单人聊天设置界面的数据 View 层操作的衔接
interface SingleChatSettingAtContract {
    interface Presenter : IPresenter {
        fun loadConversationInfo(conversationID: String)
        fun sessionTopOpt(conversationID: String, isTop: Boolean)
        /**
         * Do-not-disturb is keyed by user ID while pinning uses the conversation ID; clearing
         * records takes both.
         */
        fun settingMessageNotDisturb(
            userId: String,
            isNotDisturb: Boolean
        )

        fun clearChatRecords(userId: String, conversationID: String)
        fun deleteFriend(userId: String)
    }

    interface View : IBaseView {
        fun onLoadConversationInfo(conversation: V2TIMConversation)

        /**
         * 会话置顶状态
         *
         * @param isTop 是否置顶
         */
        fun onSessionTopOpt(isTop: Boolean)

        /**
         * 设置消息免打扰状态
         *
         * @param isSuccess 是否成功
         */
        fun onSettingMessageNotDisturb(isSuccess: Boolean)
    }

    interface Model : IBaseModel {}
}
