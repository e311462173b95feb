/*
 * Category tab strip adapter: each row shows a category name, and the row at the selected position
 * gets the theme text color and a visible underline, while all other rows get gray text and a
 * hidden underline.
 */
package com.alteria.sq.moment.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean

class MomentCategoryTabAdapter :
    BaseQuickAdapter<MomentCategoryBean, BaseViewHolder>(R.layout.moment_item_moment_category_rv) {

    /**
     * Starts at 0, so the first tab is highlighted before any call to updateSelectItem.
     */
    private var mSelectIndex = 0

    /**
     * Rebinds every row so that both the old and the new selected tab redraw; an index outside the
     * list leaves no tab highlighted.
     */
    fun updateSelectItem(selectIndex: Int) {
        mSelectIndex = selectIndex
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MomentCategoryBean) {
        val tvName = holder.getView<AppCompatTextView>(R.id.moment_tvCategoryName)
        tvName.text = item.name

        // Both branches set the color and the underline because recycled holders keep the state of
        // the row they showed before.
        if (mSelectIndex == holder.absoluteAdapterPosition) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.app_them_color))
            holder.setVisible(R.id.moment_tabSelectLine, true)
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color_333333))
            holder.setVisible(R.id.moment_tabSelectLine, false)
        }

    }
}
