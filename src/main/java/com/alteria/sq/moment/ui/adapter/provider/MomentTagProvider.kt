/*
 * Binds tag rows (item view type 7) with one fixed layout, showing only the moment's time string
 * and hiding the divider on the first row; it does not call setCommView.
 */
package com.alteria.sq.moment.ui.adapter.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean

/**
 * <pre>
 *     @desc  : 文本+标签标题动态
 * </pre>
 */
class MomentTagProvider @JvmOverloads constructor(private val showType: Int = 0) :
    MomentBaseProvider(showType) {

    override val layoutId: Int get() {
        return R.layout.moment_item_my_mom_tag_rv
    }

    override val itemViewType: Int get() {
        return 7
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        helper.setText(R.id.tvTime,item.timeStr)
        // Position 0 hides the line, and every later row shows it.
        helper.setGone(R.id.line,helper.absoluteAdapterPosition == 0)
    }
}
