/*
 * Shows a centered popup of actions for one chat conversation: cancel pin, pin, mark read and
 * delete. It reports the chosen action to a listener. A caller chains setConversationInfo,
 * setTopStatus and setOnConversationLongClickListener, and each returns the same instance. The
 * click handlers set up in initListener then read the stored conversation and position when a
 * button is pressed.
 */
package com.alteria.sq.chat.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatPopConversationLongClickBinding
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.UITools
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationLongClickPop(context: Context) : HiBasePopup<ChatPopConversationLongClickBinding>(context) {
    private var mConversationInfo: V2TIMConversation? = null
    /**
     * Adapter position passed back unchanged in every listener callback; it stays -1 until
     * setConversationInfo is called.
     */
    private var mPosition = -1
    private var mListener: OnConversationLongClickListener? = null
    override fun createViewBinding(rootView: View): ChatPopConversationLongClickBinding = ChatPopConversationLongClickBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.chat_pop_conversation_long_click

    override fun initPopConfig() {
        // Width is 68% of the screen width, truncated toward zero: a 1080 px screen gives 734.4,
        // which becomes 734 px.
        setWidth((UITools.screenWidth * 0.68).toInt())
        setPopupGravity(Gravity.CENTER)
    }

    /**
     * Must be called before any button is clicked, because every click handler unwraps
     * mConversationInfo with !!.
     */
    fun setConversationInfo(conversation: V2TIMConversation, position: Int): ConversationLongClickPop {
        mConversationInfo = conversation
        mPosition = position
        return this
    }

    /**
     * Makes exactly one pin option visible so the popup matches the current pin state: true shows
     * cancel-top and hides top, false does the reverse.
     */
    fun setTopStatus(isTop: Boolean): ConversationLongClickPop {
        if (isTop) {
            mBinding.chatTvConversationCancelTop.visibility = View.VISIBLE
            mBinding.chatTvConversationTop.visibility = View.GONE
        } else {
            mBinding.chatTvConversationTop.visibility = View.VISIBLE
            mBinding.chatTvConversationCancelTop.visibility = View.GONE
        }
        return this
    }

    fun setOnConversationLongClickListener(listener: OnConversationLongClickListener): ConversationLongClickPop {
        mListener = listener
        return this
    }

    /**
     * Each handler passes the stored conversation and position to the listener if one is set, then
     * dismisses; with no listener, a click only closes the popup.
     */
    override fun initListener() {
        mBinding.chatTvConversationCancelTop.setOnClickListener {
            mListener?.onConversationCancelTop(mConversationInfo!!, mPosition)
            dismiss()
        }

        mBinding.chatTvConversationTop.setOnClickListener {
            mListener?.onConversationTop(mConversationInfo!!, mPosition)
            dismiss()
        }

        mBinding.chatTvMarkRead.setOnClickListener {
            mListener?.onConversationMarkRead(mConversationInfo!!, mPosition)
            dismiss()
        }

        mBinding.chatTvDeleteConversation.setOnClickListener {
            mListener?.onConversationDelete(mConversationInfo!!, mPosition)
            dismiss()
        }
    }

    override fun initPopView() {
    }

    interface OnConversationLongClickListener {
        fun onConversationCancelTop(conversation: V2TIMConversation, position: Int)
        fun onConversationTop(conversation: V2TIMConversation, position: Int)
        fun onConversationMarkRead(conversation: V2TIMConversation, position: Int)
        fun onConversationDelete(conversation: V2TIMConversation, position: Int)
    }
}
