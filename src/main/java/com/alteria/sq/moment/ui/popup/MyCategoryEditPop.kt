/*
 * Shows a bottom popup, 80% of the screen high, where the user reorders the stored "my" and
 * "other" categories by dragging them in a four-column grid. initPopView builds the grid and the
 * drag helper. initPopData fills one list from two stored JSON strings and puts a header before
 * each group. The drag and adapter events all reorder that same list through move. onComplete
 * splits the final list by item type, writes both groups back to storage, and hands the "my" group
 * to the registered listener.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JsonUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.callback.ItemDragHelperCallBack
import com.alteria.sq.moment.callback.OnCategoryItemChangeListener
import com.alteria.sq.moment.callback.OnUpdateMyCategoryListener
import com.alteria.sq.moment.databinding.MomentPopCategoryEditBinding
import com.alteria.sq.moment.ui.adapter.CategoryEditAdapter
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

/**
 * Description: 我的类别编辑
 */
class MyCategoryEditPop(context: Context) :
    HiBasePopup<MomentPopCategoryEditBinding>(context),
    OnCategoryItemChangeListener {

    /**
     * This listener is optional. When it is null, onComplete still saves to storage but notifies
     * nobody.
     */
    private var mListener: OnUpdateMyCategoryListener? = null
    /**
     * One list backs the whole grid. loadCategoryData adds the header rows of type 1 and 3 around
     * the two stored groups, move reorders the list in place, and onComplete keeps only items of
     * type 2 and 4.
     */
    private lateinit var mData: MutableList<MomentCategoryBean>
    private lateinit var mAdapter: CategoryEditAdapter
    private lateinit var mItemTouchHelper: ItemTouchHelper

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_category_edit
    }

    override fun createViewBinding(rootView: View): MomentPopCategoryEditBinding {
        return MomentPopCategoryEditBinding.bind(rootView)
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    fun setOnUpdateMyCategoryListener(listener: OnUpdateMyCategoryListener): MyCategoryEditPop {
        mListener = listener
        return this
    }

    override fun initPopView() {
        setPopupGravity(Gravity.BOTTOM)
        // The height is 80% of the screen height, truncated. For example, 2340 px gives 1872.
        setHeight((UITools.getScreenHeight() * 0.8).toInt())
        initCategoryRv()
    }

    private fun initCategoryRv() {
        mData = ArrayList()
        mAdapter = CategoryEditAdapter(mData)

        // There are four columns. Headers of type 1 and 3 span all four, so each sits on its own
        // row, while every other item fills one cell.
        val gridLayoutManager = GridLayoutManager(context, 4)
        mBinding.momentRvCategory.layoutManager = gridLayoutManager
        mBinding.momentRvCategory.adapter = mAdapter

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = mAdapter.getItemViewType(position)
                return if (itemViewType == 1 || itemViewType == 3) {
                    // 关注或其他分类占一行
                    4
                } else {
                    1
                }
            }
        }

        // The popup is both the drag callback's listener and the adapter's listener, so their
        // events come back to the overrides below.
        val callback: ItemTouchHelper.Callback = ItemDragHelperCallBack(listener = this)
        mItemTouchHelper = ItemTouchHelper(callback)
        mAdapter.setOnCategoryItemChangeListener(this)
        mItemTouchHelper.attachToRecyclerView(mBinding.momentRvCategory)
    }

    override fun initListener() {
        mBinding.momentIvClose.setOnClickListener { dismiss() }
    }

    override fun onItemDragChange(viewHolder: BaseViewHolder) {
        // Starts a manual drag of this holder through the helper attached in initCategoryRv.
        mItemTouchHelper.startDrag(viewHolder)
    }

    override fun onItemMove(starPos: Int, endPos: Int) {
        move(starPos, endPos)
    }

    /**
     * Moves into or out of the my group reorder the list the same way as any other move. move
     * itself never changes itemType.
     */
    override fun onMoveToMyCategory(starPos: Int, endPos: Int) {
        move(starPos, endPos)
    }

    override fun onMoveToOtherCategory(starPos: Int, endPos: Int) {
        move(starPos, endPos)
    }

    /**
     * The item is removed and then reinserted. For move(2, 5), the item at 2 is taken out, indices
     * 3..5 shift down by one, and the item lands at index 5. notifyItemMoved animates that single
     * move instead of rebinding the grid. The item is read through the adapter but removed from
     * mData, so both must hold the same order.
     */
    private fun move(fromPosition: Int, toPosition: Int) {
        val item: MomentCategoryBean =
            mAdapter.getItem(fromPosition)
        HiLog.d("类别   编辑  移动ItemInfo：" + Gson().toJson(item))
        mData.removeAt(fromPosition)
        mData.add(toPosition, item)
        mAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * sort gets each item's index in the whole list, with headers counted. For [header1, A, B,
     * header3, C], where A and B are type 2 and C is type 4, the result is A=1, B=2, C=4. Items of
     * any other type, including both headers, are dropped.
     */
    override fun onComplete(list: List<MomentCategoryBean>) {
        val followArray = JSONArray()
        val followCategorys = mutableListOf<MomentCategoryBean>()
        val otherArray = JSONArray()
        HiLog.d("类别  我的  old = " + SpAppMgr.getInstance().followCategory)
        HiLog.d("类别  其他  old = " + SpAppMgr.getInstance().otherCategory)
        for ((i, momentCategoryBean) in list.withIndex()) {
            HiLog.d("类别   当前：  " + momentCategoryBean.name)
            if (momentCategoryBean.itemType == 2) {
                momentCategoryBean.sort = i
                // Each bean is serialized with Gson and parsed into a JSONObject, so the array
                // holds objects rather than quoted strings.
                followArray.put(JSONObject(Gson().toJson(momentCategoryBean)))
                followCategorys.add(momentCategoryBean)
            } else if (momentCategoryBean.itemType == 4) {
                momentCategoryBean.sort = i
                otherArray.put(JSONObject(Gson().toJson(momentCategoryBean)))
            }
        }

        //更新SP中的我的分类和其他分类
        SpAppMgr.getInstance().saveFollowCategory(followArray.toString())
        // Both keys are overwritten, so an empty group is stored as "[]".
        SpAppMgr.getInstance().saveOtherCategory(otherArray.toString())

        HiLog.d("类别  我的  new = $followArray")
        HiLog.d("类别  其他  new = $otherArray")
        // Only the my group, in its new order, is passed on.
        mListener?.onUpdateMyCategory(followCategorys)
    }

    override fun initPopData() {
        loadCategoryData()
    }

    /**
     * 加载关注和其他的数据
     */
    private fun loadCategoryData() {
        // This is the header row for the my group. Its type 1 gives it a full grid row.
        mData.add(MomentCategoryBean(getString(R.string.moment_my_category), 1))

        val followChannelList: SpAppMgr = SpAppMgr.getInstance()
        val followJson: String = followChannelList.followCategory
        // An empty stored string leaves this group with only its header.
        if (followJson.isNotEmpty()) {
            HiLog.d("类别 我的 JSON  ：$followJson")
            val followCategorys: List<MomentCategoryBean> =
                JsonUtils.jsonStrToList(followJson, MomentCategoryBean::class.java)
            mData.addAll(followCategorys)
        }

        mData.add(MomentCategoryBean(getString(R.string.moment_recommend_category), 3))
        val otherChannelList: SpAppMgr = SpAppMgr.getInstance()
        val otherJson: String = otherChannelList.otherCategory
        if (otherJson.isNotEmpty()) {
            HiLog.i("类别 其他 JSON  ：$otherJson")
            val otherCategorys: List<MomentCategoryBean> =
                JsonUtils.jsonStrToList(otherJson, MomentCategoryBean::class.java)
            mData.addAll(otherCategorys)
        }
        // The adapter is given mData itself once all rows have been added.
        mAdapter.setList(mData)
    }
}
