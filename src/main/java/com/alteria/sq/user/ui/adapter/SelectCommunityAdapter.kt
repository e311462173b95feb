/*
 * Binds each community search result to one row with the community name and its address; the
 * adapter keeps no state of its own, so each row depends only on the item bound to it.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunitySearchResultBean

/**
 * 搜索小区列表
 */
class SelectCommunityAdapter : BaseQuickAdapter<CommunitySearchResultBean, BaseViewHolder>(R.layout.user_item_select_community) {
    
    override fun convert(holder: BaseViewHolder, item: CommunitySearchResultBean) {
        item.apply {
            holder.setText(R.id.user_tvName,communityName)
            holder.setText(R.id.user_tvDesc,communityAddress)
        }
    }

}
