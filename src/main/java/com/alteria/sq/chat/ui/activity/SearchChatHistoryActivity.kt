/*
 * Gives the chat-history search screen its layout and view binding through the base activity. Its
 * initView is empty, so the screen shows only what the layout itself declares.
 */
package com.alteria.sq.chat.ui.activity

import android.view.View
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatSearchChatHistoryBinding
import com.alteria.sq.good.base.BaseActivity

class SearchChatHistoryActivity :
    BaseActivity<ChatSearchChatHistoryBinding>() {
    override fun setLayoutResId() = R.layout.chat_search_chat_history

    override fun createViewBinding(rootView: View) = ChatSearchChatHistoryBinding.bind(rootView)

    override fun initView() {
    }
}
