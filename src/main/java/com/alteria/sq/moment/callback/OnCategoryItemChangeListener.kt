/*
 * Adds to the category move callbacks a completion callback carrying the user's category list, and
 * a hook for drag changes.
 */
package com.alteria.sq.moment.callback

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.bean.MomentCategoryBean

interface OnCategoryItemChangeListener: OnCategoryItemListener {
    //完成回调
    fun onComplete(myCategory: List<MomentCategoryBean>)

    /**
     * Receives the adapter's view holder whose drag state changed.
     */
    fun onItemDragChange(viewHolder: BaseViewHolder)
}
