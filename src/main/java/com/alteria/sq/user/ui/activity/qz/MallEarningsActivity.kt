/*
 * Shows the mall earnings screen: today's and total amounts plus a paged list from
 * QzEarningsAtPresenter, always requested with 2 as the first argument, where the advertising
 * screen passes 1. initData asks for a refresh of the current page, and the load-more listener
 * asks for later pages. The presenter replies through onGetQzEarningsList or
 * onGetQzEarningsListError, and only a successful load-more raises mPageIndex.
 */
package com.alteria.sq.user.ui.activity.qz

import android.view.View

import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.databinding.UserMallEarningsBinding
import com.alteria.sq.user.mvp.contract.QzEarningsAtContract
import com.alteria.sq.user.mvp.model.QzEarningsAtModel
import com.alteria.sq.user.mvp.presenter.QzEarningsAtPresenter
import com.alteria.sq.user.ui.adapter.MallEarningsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MallEarningsActivity : BaseMvpActivity<UserMallEarningsBinding, QzEarningsAtPresenter>(),
    QzEarningsAtContract.View {
    private var mAdapter: MallEarningsAdapter? = null
    /**
     * Number of the newest page held; it begins at 1 and only grows, so reloadData asks for that
     * page again, not page 1.
     */
    private var mPageIndex = 1

    override fun createPresenter(): QzEarningsAtPresenter {
        return QzEarningsAtPresenter(myContext, QzEarningsAtModel(), this@MallEarningsActivity)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_mall_earnings
    }

    override fun createViewBinding(rootView: View): UserMallEarningsBinding {
        return UserMallEarningsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_mall_earning))
    }

    override fun initView() {
        mAdapter = MallEarningsAdapter()
        mBinding.userRvMallEarnings.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(UITools.getColor(R.color.line_F6F6F5))
                .sizeResId(R.dimen.line_6)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .build()
        )
        mBinding.userRvMallEarnings.adapter = mAdapter
        // The next page is asked for, and the page number is raised once it arrives, so pages 2,
        // 3, … are asked for in turn.
        mBinding.userRefreshLayout.setOnLoadMoreListener {
            mPresenter.getQzEarningsList(2, mPageIndex + 1, false)
        }
    }

    override fun initData() {
        mPresenter.getQzEarningsList(2, mPageIndex, true)
    }

    override fun reloadData() {
        initData()
    }

    override fun onGetQzEarningsList(info: QzEarningsInfoBean, isRefresh: Boolean) {
        mBinding.userTvTodayEarningsMoney.text = info.todayMoney
        mBinding.userTvTotalEarningMoney.text = info.totalMoney
        // On a refresh the page number stays the same; after a load-more success it rises by one,
        // for example to 3 once page 3 is shown.
        if (!isRefresh) {
            mPageIndex++
            mBinding.userRefreshLayout.finishLoadMore(true)
        }
        // New rows are added after those already shown, on a refresh as well as on a load-more.
        mAdapter?.addData(info.list)
        // When isNoMoreData holds for this page's list, the layout stops offering further
        // load-more.
        if (info.list.isNoMoreData()) {
            mBinding.userRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onGetQzEarningsListError() {
        // With mPageIndex unchanged, the next pull asks for the same page number again.
        mBinding.userRefreshLayout.finishLoadMore(false)
    }
}
