/*
 * Category picker list adapter that shows each category's name and marks as selected the one row
 * whose position equals selectIndex.
 */
package com.alteria.sq.moment.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean

class MomentCategorySelectAdapter : BaseQuickAdapter<MomentCategoryBean, BaseViewHolder>(R.layout.moment_item_moment_categroy_select) {
    /**
     * Position of the selected row; -1 selects no row. Assigning it does not redraw anything, so
     * the adapter must be notified afterwards.
     */
    var selectIndex = -1

    override fun convert(holder: BaseViewHolder, item: MomentCategoryBean) {
        val tvName = holder.getView<AppCompatTextView>(R.id.tvName)
        tvName.text = item.name
        tvName.isSelected = selectIndex == holder.absoluteAdapterPosition
    }
}
