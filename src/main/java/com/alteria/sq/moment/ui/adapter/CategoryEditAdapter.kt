/*
 * Renders an editable grid of categories split into a "my" section and an "other" section, each
 * under its own header row, and lets edit mode move entries between them. The nested delegate maps
 * each entry's itemType to a layout, and convert wires each row's handlers by type. In edit mode a
 * tapped entry has its itemType flipped between 2 and 4 in data, and the listener then receives a
 * source and target index to perform the move; when both cells are on screen, a bitmap copy slides
 * from the tapped cell to the target cell. mIsEdit is shared state: convert reads it when binding,
 * and startEditMode updates rows already on screen using the Boolean tags that convert left on
 * their icons. mRecyclerView is only set in onCreateViewHolder, so every handler relies on a
 * holder having been created first.
 */
package com.alteria.sq.moment.ui.adapter

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.callback.OnCategoryItemChangeListener

/**
 * 朋友圈分类编辑 Adapter
 * itemType: 1 我的类别Header, 2 我的类别, 3 其它类别Header, 4 其它类别
 */
class CategoryEditAdapter(list: MutableList<MomentCategoryBean>) :
    BaseDelegateMultiAdapter<MomentCategoryBean, BaseViewHolder>(list) {

    companion object {
        /**
         * Used only by the touch listener on my-category names, to decide when a move event
         * refreshes mStartTime.
         */
        private const val INTERVAL_TIME = 100 // 触摸间隔时间

        /**
         * Added to the my-category count to get the adapter position used as the target when an
         * other-category entry is tapped, e.g. 3 my entries give position 5.
         */
        private const val COUNT_PRE_TOTAL_HEADER = 2 // 类别列表之前 我的类别+其它类别Header数量

        private const val COUNT_PRE_MY_HEADER = 1 // 我的类别之前 我的类别Header数量

        /**
         * Duration in milliseconds of the slide animation built by getTranslateAnimator.
         */
        private const val ANIM_MOVE_TIME = 360L // 动画时长
    }

    /**
     * Time of the last accepted touch on an editable my-category name, reset to 0 on up or cancel;
     * it is written and read only inside that touch listener.
     */
    private var mStartTime = 0L

    /**
     * Changed only through startEditMode; convert reads it on every bind, so rows bound later pick
     * up the current mode.
     */
    private var mIsEdit = false // 是否为编辑模式

    /**
     * Captured when the type 1 header is bound; stays null until then, so a long press before that
     * changes mode without updating any label.
     */
    private var mTvEdit: AppCompatTextView? = null

    private var mItemChangeListener: OnCategoryItemChangeListener? = null

    /**
     * Taken from the parent of the first created holder; any handler that runs before that throws
     * because the property is uninitialized.
     */
    private lateinit var mRecyclerView: RecyclerView

    init {
        // Must be installed before any holder is created, since the base adapter uses it to pick a
        // layout for each view type.
        setMultiTypeDelegate(CategoryMultiItemTypeDelegate())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The cast assumes this adapter is only attached to a RecyclerView.
        mRecyclerView = parent as RecyclerView
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: MomentCategoryBean) {
        when (holder.itemViewType) {
            // The header's text view toggles edit mode each time it is clicked.
            1 -> {
                mTvEdit = holder.getViewOrNull(R.id.moment_tvComplete)
                mTvEdit?.setOnClickListener {
                    if (!mIsEdit) {
                        mTvEdit?.setText(R.string.moment_complete)
                        startEditMode(true)
                    } else {
                        mTvEdit?.setText(R.string.moment_edit)
                        startEditMode(false)

                        // Leaving edit mode passes the whole data list, in its current order, to
                        // the listener.
                        mItemChangeListener?.onComplete(data)
                    }
                }
            }

            2 -> {
                val tvName = holder.getView<AppCompatTextView>(R.id.moment_tvName)
                tvName.text = item.name

                val ivDelete = holder.getViewOrNull<AppCompatImageView>(R.id.moment_ivDelete)
                // Fixed categories get grey text and no delete icon; the false tag keeps
                // startEditMode from showing the icon later.
                if (!item.isEdit) { // 不可编辑的类别
                    holder.setTextColorRes(R.id.moment_tvName, R.color.text_color_888888)
                    ivDelete?.visibility = View.GONE
                    ivDelete?.tag = false // 不需要 删除按钮
                } else { // 可编辑的类别
                    // 编辑模式展示删除按钮，非编辑模式 隐藏删除按钮
                    if (mIsEdit) {
                        ivDelete?.visibility = View.VISIBLE
                    } else {
                        ivDelete?.visibility = View.GONE
                    }

                    // startEditMode reads this tag to decide whether the icon may appear.
                    ivDelete?.tag = true // 是否需要 删除按钮

                    holder.setTextColorRes(R.id.moment_tvName, R.color.text_color_333333)
                }

                // 长按
                tvName.setOnLongClickListener {
                    // 不是编辑模式时，长按后进入编辑模式
                    if (!mIsEdit) {
                        // Long press switches the header label and enters edit mode before the
                        // drag is handed to the listener.
                        mTvEdit?.setText(R.string.moment_complete)
                        startEditMode(true)
                    }

                    // do drag
                    mItemChangeListener?.onItemDragChange(holder)
                    // Returning true consumes the long press.
                    true
                }

                // 触摸
                tvName.setOnTouchListener { _, event ->
                    if (!mIsEdit || !item.isEdit) {
                        // Touches outside edit mode or on fixed categories pass through untouched.
                        return@setOnTouchListener false
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mStartTime = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // A stamp older than 100 ms is refreshed, e.g. down at 1000 ms and a
                            // move at 1150 ms sets it to 1150.
                            if (System.currentTimeMillis() - mStartTime > INTERVAL_TIME) {
                                mStartTime = System.currentTimeMillis()
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            mStartTime = 0
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            mStartTime = 0
                        }
                    }
                    // Returning false lets the long-click and click listeners still receive the
                    // event.
                    false
                }

                // 我的类别，点击一个类别 → 变为全部类别（拖到 “全部类别”的第一项位置）
                tvName.setOnClickListener {
                    if (mIsEdit && item.isEdit) {// 编辑模式下 才支持 我的类别，点击一个类别 → 变为全部类别（拖到 “全部类别”的第一项位置）
                        // Data index of the first type 4 entry, or -1 when the other section is
                        // empty.
                        val otherFirstPosition: Int = getOtherFirstPosition()
                        HiLog.d("类别  编辑 Adapter  我的 =>  otherFirstPosition:  $otherFirstPosition")
                        val currentPosition = holder.absoluteAdapterPosition
                        // With no other entries the target becomes data.size, so the listener gets
                        // the last index, e.g. 6 entries with the tap at 2 give (2, 5); no
                        // animation runs.
                        if (otherFirstPosition == -1) { // 全部类别中 不存在，那么移动到最后
                            item.itemType = 4 // 标记为 其它类别
                            data[currentPosition] = item
                            var newTargetPosition = otherFirstPosition
                            if (newTargetPosition == -1) {
                                newTargetPosition = data.size
                            }
                            mItemChangeListener?.onMoveToOtherCategory(currentPosition, newTargetPosition - 1)
                            return@setOnClickListener
                        }

                        // findViewByPosition returns null for positions not laid out; the
                        // off-screen branch below then moves the data without animation.
                        val targetView: View? = mRecyclerView.layoutManager?.findViewByPosition(otherFirstPosition)
                        HiLog.d("类别  编辑 Adapter  我的 =>  targetView:  !=null")

                        // If the tapped cell itself is not laid out, nothing is changed.
                        val currentView = mRecyclerView.layoutManager?.findViewByPosition(currentPosition) ?: return@setOnClickListener
                        HiLog.d("类别  编辑 Adapter  我的 =>  currentView:  !=null")
                        // A target that is off screen or detached gets the same retyping and
                        // listener call, but no animation.
                        if (targetView == null || mRecyclerView.indexOfChild(targetView) < 0 || otherFirstPosition == -1) { // 目标View不存在(位于屏幕之外)
                            item.itemType = 4 // 标记为 其它类别
                            data[currentPosition] = item

                            var newTargetPosition = otherFirstPosition
                            if (newTargetPosition == -1) {
                                newTargetPosition = data.size
                            }
                            mItemChangeListener?.onMoveToOtherCategory(currentPosition, newTargetPosition - 1)
                            return@setOnClickListener
                        }

                        // The cast assumes a GridLayoutManager; its column count drives the row
                        // adjustment below.
                        val spanCount: Int = ((mRecyclerView.layoutManager ?: return@setOnClickListener) as GridLayoutManager).spanCount
                        // The copy aims at the top-left corner of the first other cell, measured
                        // before the listener moves anything.
                        val targetX = targetView.left
                        var targetY = targetView.top
                        val myCategoryCount: Int = getMyCategoryCount()
                        // The count still includes the tapped entry, so with 4 columns and 5 my
                        // entries the last my row holds one cell and the target is raised by one
                        // cell height.
                        if (myCategoryCount % spanCount == 1) { // 我的类别数量除以列数余1时，目标位置上移一行
                            targetY -= targetView.height
                        }

                        // The entry is retyped before the listener is told, so a rebind shows it
                        // with the other-category layout.
                        item.itemType = 4 // 标记为 其它类别
                        data[currentPosition] = item

                        mItemChangeListener?.onMoveToOtherCategory(currentPosition, otherFirstPosition - 1)
                        // The animation uses the cell view captured before the move.
                        startMoveAnimation(currentView, targetX.toFloat(), targetY.toFloat()) // 拖拽动画
                    }
                }
            }

            4 -> {
                // Only the presence of this tag matters to startEditMode, not its value.
                holder.getViewOrNull<AppCompatImageView>(R.id.moment_ivAdd)?.tag = true // 是否需要 + 按钮

                val ivAdd = holder.getViewOrNull<AppCompatImageView>(R.id.moment_ivAdd)
                // 如果是编辑模式 显示+按钮    否则 隐藏
                if (mIsEdit) {
                    ivAdd?.visibility = View.VISIBLE
                } else {
                    ivAdd?.visibility = View.GONE
                }

                val tvName = holder.getView<AppCompatTextView>(R.id.moment_tvName)
                tvName.text = item.name
                // 全部类别 → 我的类别
                tvName.setOnClickListener {

                    // 只支持编辑模式点击
                    if (mIsEdit) {
                        // The count is taken before retyping, so it excludes the tapped entry.
                        val myListCount: Int = getMyCategoryCount()
                        val targetPosition = myListCount + COUNT_PRE_TOTAL_HEADER
                        // Adapter position minus any header views, used both as the data index and
                        // as the layout position.
                        val currentPosition = holder.absoluteAdapterPosition - headerLayoutCount

                        val layoutManager = mRecyclerView.layoutManager ?: return@setOnClickListener
                        val targetView: View? = layoutManager.findViewByPosition(targetPosition)
                        // Without a laid-out tapped cell the click does nothing.
                        val currentView: View = layoutManager.findViewByPosition(currentPosition) ?: return@setOnClickListener
                        // An off-screen target still retypes the entry and reports (current,
                        // target - 1) to the listener, skipping the animation.
                        if (targetView == null || mRecyclerView.indexOfChild(targetView) < 0 || targetPosition == -1) { // 目标View不存在(位于屏幕之外)
                            item.itemType = 2 // 标记为 我的类别
                            data[currentPosition] = item

                            if (targetPosition == -1) {
                                val size = data.size
                                mItemChangeListener?.onMoveToOtherCategory(currentPosition, size - 1)
                            } else {
                                mItemChangeListener?.onMoveToOtherCategory(currentPosition, targetPosition - 1)
                            }
                            return@setOnClickListener
                        }

                        val spanCount: Int = (layoutManager as GridLayoutManager).spanCount
                        val targetX = targetView.left
                        var targetY = targetView.top
                        // Same arithmetic as for my entries, e.g. 4 columns and 5 my entries raise
                        // the target by one cell height.
                        if (myListCount % spanCount == 1) { // 我的类别数量除以列数余1时，目标位置上移一行
                            targetY -= targetView.height
                        }

                        // The retyped entry is written back before the listener call and
                        // animation.
                        item.itemType = 2 // 标记为 我的类别
                        data[currentPosition] = item

                        mItemChangeListener?.onMoveToOtherCategory(currentPosition, targetPosition - 1)
                        startMoveAnimation(currentView, targetX.toFloat(), targetY.toFloat())
                    }
                }
            }
        }
    }

    /**
     * Linear scan from the start of data; callers run it before retyping the tapped entry.
     */
    private fun getOtherFirstPosition(): Int {
        var position = -1
        for ((i, itemBean) in data.withIndex()) {
            if (itemBean.itemType == 4) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Counts every type 2 entry, editable or not, across the whole list.
     */
    private fun getMyCategoryCount(): Int {
        var myListCount = 0
        for (itemBean in data) {
            if (itemBean.itemType == 2) {
                myListCount += 1
            }
        }
        return myListCount
    }

    /**
     * Slides a snapshot of currentView to the target instead of moving the real cell, which stays
     * hidden until the animation ends.
     */
    private fun startMoveAnimation(currentView: View, targetX: Float, targetY: Float) {
        // The copy is placed in the RecyclerView's parent so it can be drawn over the grid.
        val rootView = mRecyclerView.parent as ViewGroup
        val targetView = addMirrorView(rootView, currentView)
        // Both points are in RecyclerView child coordinates, e.g. current (0, 300) to target (200,
        // 100) gives a shift of (200, -200).
        val animator = getTranslateAnimator(targetX - currentView.left, targetY - currentView.top)
        targetView.animation = animator
        // Hiding the real cell leaves only the moving copy visible.
        currentView.visibility = View.INVISIBLE

        animator?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                rootView.removeView(targetView)
                // Visibility is restored only if it is still INVISIBLE, so a state set meanwhile
                // is kept.
                if (currentView.visibility == View.INVISIBLE) {
                    currentView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Builds an image copy of view from its drawing cache and adds it to parent at the cell's
     * on-screen spot.
     */
    private fun addMirrorView(
        parent: ViewGroup,
        view: View
    ): AppCompatImageView {
        // Dropping any old cache first makes the snapshot reflect the cell's current content.
        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = true
        val mirrorView = AppCompatImageView(mRecyclerView.context)
        // The cache bitmap is copied so the image survives disabling the cache below.
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        mirrorView.setImageBitmap(bitmap)
        view.isDrawingCacheEnabled = false
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val rvPoints = IntArray(2)
        mRecyclerView.getLocationOnScreen(rvPoints)
        val params = FrameLayout.LayoutParams(bitmap.width, bitmap.height)
        // Left margin is the cell's absolute screen x; top margin is its y relative to the
        // RecyclerView's top on screen.
        params.setMargins(locations[0], locations[1] - rvPoints[1], 0, 0)
        parent.addView(mirrorView, params)
        return mirrorView
    }

    private fun getTranslateAnimator(targetX: Float, targetY: Float): TranslateAnimation {
        // Starts at the view's own position and ends at the absolute offsets passed in.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, targetX,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, targetY
        )
        translateAnimation.duration = ANIM_MOVE_TIME
        // Keeps the copy at its end position until onAnimationEnd removes it.
        translateAnimation.fillAfter = true
        return translateAnimation
    }

    fun setOnCategoryItemChangeListener(listener: OnCategoryItemChangeListener) {
        mItemChangeListener = listener
    }

    // 是否为编辑模式 根据isEditMode 决定是否显示 删除和add按钮
    private fun startEditMode(isEdit: Boolean) {
        // Only attached children are updated here; rows bound later take their icon state from
        // convert.
        mIsEdit = isEdit

        val childCount = mRecyclerView.childCount
        if (childCount > 0) {
            var i = 0
            while (i < childCount) {
                val view = mRecyclerView.getChildAt(i)
                val ivDelete = view.findViewById<AppCompatImageView>(R.id.moment_ivDelete)
                if (ivDelete != null) {
                    // A missing tag counts as no delete icon.
                    val needDelete = (if (ivDelete.tag != null) ivDelete.tag as Boolean else false)
                    ivDelete.visibility = if (isEdit && needDelete) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                val ivAdd = view.findViewById<AppCompatImageView>(R.id.moment_ivAdd)
                if (ivAdd != null) {
                    // Any non-null tag marks the add icon as needed.
                    val needAdd = ivAdd.tag != null // 需要add
                    ivAdd.visibility = if (needAdd && isEdit) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                i++
            }
        }
    }

    class CategoryMultiItemTypeDelegate : BaseMultiTypeDelegate<MomentCategoryBean>() {
        init {
            addItemType(1, R.layout.moment_item_my_catgory_header) // 我的类别
            addItemType(2, R.layout.moment_item_my_catgory) // 我的类别
            addItemType(3, R.layout.moment_item_other_catgory_header) // 其它类别
            addItemType(4, R.layout.moment_item_other_catgory) // 其它类别
        }

        /**
         * Types 1, 2 and 3 map to themselves; any other itemType, including unknown ones, uses the
         * other-category layout.
         */
        override fun getItemType(data: List<MomentCategoryBean>, position: Int): Int {
            return when (data[position].itemType) {
                1 -> 1 // 我的
                3 -> 3 // 其它
                2 -> 2 // 我的itemType
                else -> 4 // Item
            }
        }
    }
}
