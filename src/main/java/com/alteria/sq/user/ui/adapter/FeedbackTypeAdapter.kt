/*
 * Shows feedback types as a single-select list; each row shows its name and a selected or
 * unselected icon, chosen by comparing selectIndex with its position.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.FeedbackTypeBean

/**
 * 意见反馈类型列表
 */
class FeedbackTypeAdapter(list: MutableList<FeedbackTypeBean>) : BaseQuickAdapter<FeedbackTypeBean, BaseViewHolder>(
    R.layout.user_item_feedback_type, list) {

    /**
     * Position of the chosen row, or -1 for none; convert only reads it, so callers must refresh
     * rows after changing it.
     */
    var selectIndex = -1

    override fun convert(holder: BaseViewHolder, item: FeedbackTypeBean) {
        holder.setText(R.id.user_tvName,item.typeNameRes)
        holder.setImageResource(R.id.user_ivSelect, if (selectIndex == holder.absoluteAdapterPosition){
            R.mipmap.comm_ic_a_select
        }else{
            R.mipmap.comm_ic_a_no_select
        })
    }

}
