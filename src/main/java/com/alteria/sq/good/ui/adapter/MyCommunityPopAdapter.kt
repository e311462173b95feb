/*
 * Lists the user's communities in a popup and marks the row whose communityId equals the stored
 * SpUserMgr communityId with the selected icon and theme color. Binding that row also stores its
 * admin as the Qz user id, so this write repeats every time the row is bound.
 */
package com.alteria.sq.good.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.R
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 *    desc   : 我的社区弹框列表
 */
class MyCommunityPopAdapter : BaseQuickAdapter<CommunityBean, BaseViewHolder>(R.layout.comm_item_my_community) {

    override fun convert(holder: BaseViewHolder, item: CommunityBean) {
        holder.setText(R.id.comm_tvName, item.communityName)
        //选择状态
        if (SpUserMgr.getInstance().communityId == item.communityId) {
            holder.setImageResource(R.id.comm_ivSelect, R.mipmap.comm_ic_a_select)
            holder.setTextColorRes(R.id.comm_tvName, R.color.text_color_them)
            //保存当前社区的管理员
            SpUserMgr.getInstance().saveQzUserId(item.communityAdmin)
        } else {
            holder.setImageResource(R.id.comm_ivSelect, R.mipmap.comm_ic_a_no_select)
            holder.setTextColorRes(R.id.comm_tvName, R.color.text_color_333333)
        }
        //控制最后一个分割线隐藏
        holder.setGone(R.id.comm_line, holder.absoluteAdapterPosition == data.size - 1)
    }
}
