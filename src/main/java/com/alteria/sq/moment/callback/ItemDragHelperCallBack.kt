/*
 * Supplies ItemTouchHelper with drag directions only, and forwards each allowed move as a pair of
 * adapter positions to the listener.
 */
package com.alteria.sq.moment.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 类别拖拽排序：拖拽由列表长按时 startDrag 发起，只能在同一类型的条目之间移动，移动结果交给 listener
 */
class ItemDragHelperCallBack(private val listener: OnCategoryItemListener) : ItemTouchHelper.Callback() {

    /**
     * Swipe flags are 0, so rows are never swiped away and onSwiped stays empty.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // the category grid moves items in every direction
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // 不同类型（标题、其他类别）之间不能拖拽
        if (viewHolder.itemViewType != target.itemViewType) return false
        listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move took place; the listener has to reorder
        // the data itself.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    // 长按由列表自己处理
    override fun isLongPressDragEnabled(): Boolean = false
}
