/*
 * Binds each search-history string to the moment_tvName text of one
 * moment_item_moment_search_label row, using the list passed to the constructor as its data.
 */
package com.alteria.sq.moment.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.R

/**
 * 搜索历史标签
 */
class MomentSearchLabelAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.moment_item_moment_search_label, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.moment_tvName, item)
    }
}
