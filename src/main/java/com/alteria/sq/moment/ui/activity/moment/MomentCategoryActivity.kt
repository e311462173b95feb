/*
 * Lets the user pick one category from a list that the presenter loads, before going on to
 * publish. initBundle reads the reselect flag and any preselected id, initView builds the adapter,
 * and initData asks the presenter to load; onLoadMomentCategory then marks the matching item and
 * fills the list. The toolbar's next button starts disabled and is enabled by an item tap or a
 * preselected match. Pressing it either returns the chosen bean as an activity result or opens the
 * publish screen, and finishes this screen in both cases.
 */
package com.alteria.sq.moment.ui.activity.moment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.databinding.MomentActivityMomCategoryBinding
import com.alteria.sq.moment.mvp.contract.MomentCategoryAtContract
import com.alteria.sq.moment.mvp.model.MomentCategoryAtModel
import com.alteria.sq.moment.mvp.presenter.MomentCategoryAtPresenter
import com.alteria.sq.moment.ui.adapter.MomentCategorySelectAdapter
import kotlin.math.abs

/**
 * @Description: 发布动态分类
 */
class MomentCategoryActivity :
    BaseMvpActivity<MomentActivityMomCategoryBinding, MomentCategoryAtPresenter>(),
    MomentCategoryAtContract.View {
    /**
     * Empty means no preselection; it is compared against each bean's labelId when the list
     * arrives.
     */
    private var mCategoryId = ""
    private var mTvNext: AppCompatTextView? = null
    private var mAdapter: MomentCategorySelectAdapter? = null
    /**
     * When true, the choice goes back to the caller with RESULT_OK instead of opening
     * PublishMomentActivity.
     */
    private var mReSelect: Boolean = false

    override fun setLayoutResId(): Int = R.layout.moment_activity_mom_category

    override fun createPresenter(): MomentCategoryAtPresenter =
        MomentCategoryAtPresenter(this, MomentCategoryAtModel(), this)

    override fun createViewBinding(rootView: View): MomentActivityMomCategoryBinding =
        MomentActivityMomCategoryBinding.bind(rootView)

    /**
     * If bundle is null, the defaults stay: no reselect and no preselected id.
     */
    override fun initBundle(bundle: Bundle?) {
        bundle?.let {
            mReSelect = it.getBoolean("is_reselect")
            mCategoryId = it.getString("id", "")
        }
    }

    override fun initToolbar() {
        this.setPageTitle(getString(R.string.moment_community_moment))
        mTvNext = rightTvMore
        mTvNext?.let {
            val params = it.layoutParams
            params.width = UITools.dip2Px(54)
            params.height = UITools.dip2Px(26)
            it.setText(R.string.moment_next)
            it.textSize = 12.0f
            it.layoutParams = params
            // Stays disabled until a category is selected, so a disabled view takes no clicks
            // before a choice exists.
            it.isEnabled = false
            it.setTextColor(ContextCompat.getColorStateList(myContext, R.color.moment_selector_text_next))
            it.setBackgroundResource(R.drawable.moment_selector_btn_next)
            val view: View = it
            view.setOnClickListener {
                // Ignore repeated clicks within 1 second (checkable views always pass)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: clicks at 5000 ms and 5600 ms differ by 600, so the second is dropped,
                // while a click at 6100 ms passes.
                if (abs(elapsedRealtime - view.getLastClickTime()) > 1000L || view is Checkable) {
                    view.setLastClickTime(elapsedRealtime)
                    mAdapter?.let { adapter ->
                        val bean = adapter.getItem(adapter.selectIndex)
                        val bundle = Bundle()
                        bundle.putSerializable("moment_category", bean)
                        if (mReSelect) {
                            val data = Intent()
                            data.putExtras(bundle)
                            setResult(Activity.RESULT_OK, data)
                        } else {
                            jumpTo(PublishMomentActivity::class.java, bundle)
                        }
                        // Runs in both branches, and setResult is called before it so the caller
                        // receives the data.
                        finish()
                    }
                }
            }
        }
    }

    override fun initView() {
        initMomentCategoryRv()
    }

    private fun initMomentCategoryRv() {
        mAdapter = MomentCategorySelectAdapter()
        mBinding.momentRvMomentCategory.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.selectIndex = position
            // Refreshes the whole list so the previously selected item is redrawn as unselected.
            mAdapter?.notifyDataSetChanged()
            mTvNext?.isEnabled = true
        }
    }

    override fun initData() {
        mPresenter.loadMomentCategory()
    }

    override fun reloadData() {
        mPresenter.loadMomentCategory()
    }

    override fun onLoadMomentCategory(list: MutableList<MomentCategoryBean>) {
        // Example: with id "7" and labelIds "3" and "7", selectIndex becomes 1 and next is
        // enabled; with no match, the selection and the button stay unchanged.
        if (mCategoryId.isNotEmpty()) {
            for ((index, bean) in list.withIndex()) {
                if (mCategoryId == bean.labelId) {
                    mAdapter?.selectIndex = index
                    mTvNext?.isEnabled = true
                    break
                }
            }
        }
        // Set after selectIndex so the first draw already shows the preselection.
        mAdapter?.setList(list)
    }

}
