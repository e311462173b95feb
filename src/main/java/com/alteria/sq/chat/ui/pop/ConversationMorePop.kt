/*
 * Shows a popup with clear and mark-read options whose click behavior comes from the caller
 * through two chainable setters. Each setter wraps the given listener so the popup dismisses
 * itself right after that listener runs.
 */
package com.alteria.sq.chat.ui.pop

import android.content.Context
import android.view.View
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatPopConversationMoreBinding
import com.alteria.sq.good.base.HiBasePopup

class ConversationMorePop(context: Context) : HiBasePopup<ChatPopConversationMoreBinding>(context){

    override fun createViewBinding(rootView: View): ChatPopConversationMoreBinding = ChatPopConversationMoreBinding.bind(rootView)

    override fun initPopConfig() {
         setBackground(null)
    }

    override fun setLayoutResId(): Int = R.layout.chat_pop_conversation_more

    override fun initPopView() {
    }

    /**
     * Runs the caller's listener before dismissing. This joins tvClear, and set joins tvMarkRead.
     */
    fun setOnClearConversationListener(listener: View.OnClickListener): ConversationMorePop {
        mBinding.tvClear.setOnClickListener {
            listener.onClick(it)
            this.dismiss()
        }
        return this
    }

    /**
     * Calling a setter again replaces its earlier handler, since a view holds only one click
     * listener.
     */
    fun set(listener: View.OnClickListener): ConversationMorePop {
        mBinding.tvMarkRead.setOnClickListener {
            listener.onClick(it)
            this.dismiss()
        }
        return this
    }

}
