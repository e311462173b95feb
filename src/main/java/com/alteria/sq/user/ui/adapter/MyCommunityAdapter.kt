/*
 * Lists the user's communities with name and address, and marks the one whose id matches the
 * stored current community with a theme-colored border and a hidden unbind button. Binding that
 * row also stores its admin id through saveQzUserId, and this happens again on each rebind.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityBean

/**
 * 我的小区
 */
class MyCommunityAdapter : BaseQuickAdapter<CommunityBean, BaseViewHolder>(R.layout.user_item_my_community) {
    
    override fun convert(holder: BaseViewHolder, item: CommunityBean) {
        item.apply {
            holder.setText(R.id.user_tvName,communityName)
            holder.setText(R.id.user_tvDesc,address)
            val layout = holder.getView<RoundLinearLayout>(R.id.user_llRoot)

            // Both branches set the stroke color and the unbind button, because a recycled row
            // keeps the previous item's state.
            if (SpUserMgr.getInstance().communityId == item.communityId) {//当前小区
                layout.delegate.strokeColor = UITools.getColor(R.color.app_them_color)
                SpUserMgr.getInstance().saveQzUserId(item.communityAdmin)
                holder.setGone(R.id.user_btnUnbinding,true)
            }else{
                layout.delegate.strokeColor = UITools.getColor(R.color.white)
                holder.setGone(R.id.user_btnUnbinding,false)
            }
        }
    }

}
