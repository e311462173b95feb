/*
 * Pages V2TIMConversation items into a RecyclerView, inflating chat_conversation_list_rv for each
 * row. PagingDataAdapter uses DIFFER_COMPARATOR to compare old and new pages: two items are the
 * same row when their conversationID matches, and unchanged when equals holds.
 */
package com.alteria.sq.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationListAdapter :
    PagingDataAdapter<V2TIMConversation, ConversationListAdapter.ViewHolder>(
        DIFFER_COMPARATOR
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still applies its layout params.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_conversation_list_rv, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    companion object {
        /**
         * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame accepts, to decide
         * whether the row is rebound.
         */
        val DIFFER_COMPARATOR = object : DiffUtil.ItemCallback<V2TIMConversation>() {
            override fun areItemsTheSame(
                oldItem: V2TIMConversation,
                newItem: V2TIMConversation
            ): Boolean = oldItem.conversationID == newItem.conversationID

            override fun areContentsTheSame(
                oldItem: V2TIMConversation,
                newItem: V2TIMConversation
            ): Boolean = oldItem == newItem
        }
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {

    }
}
