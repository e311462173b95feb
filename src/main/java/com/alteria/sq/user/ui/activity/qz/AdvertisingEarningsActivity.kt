/*
 * Shows the advertising earnings screen: today's and total amounts plus a paged list loaded by
 * QzEarningsAtPresenter, with 1 as the first argument of each request. initData asks for the
 * current page as a refresh, and the load-more listener asks for the next page. The presenter
 * answers through onGetQzEarningsList or onGetQzEarningsListError, and mPageIndex rises only when
 * a load-more page arrives.
 */
package com.alteria.sq.user.ui.activity.qz

import android.view.View

import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.databinding.UserAdvertisingEarningsBinding
import com.alteria.sq.user.mvp.contract.QzEarningsAtContract
import com.alteria.sq.user.mvp.model.QzEarningsAtModel
import com.alteria.sq.user.mvp.presenter.QzEarningsAtPresenter
import com.alteria.sq.user.ui.adapter.AdvertisingEarningsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class AdvertisingEarningsActivity :BaseMvpActivity<UserAdvertisingEarningsBinding, QzEarningsAtPresenter>(), QzEarningsAtContract.View {
    private var mAdapter: AdvertisingEarningsAdapter? = null
    /**
     * Last page received; it starts at 1 and never goes down, so reloadData asks for this page
     * rather than page 1.
     */
    private var mPageIndex = 1

    override fun createPresenter(): QzEarningsAtPresenter {
        return QzEarningsAtPresenter(myContext, QzEarningsAtModel(), this@AdvertisingEarningsActivity)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_advertising_earnings
    }

    override fun createViewBinding(rootView: View): UserAdvertisingEarningsBinding {
        return UserAdvertisingEarningsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_gd_earning))
    }

    override fun initView() {
        mAdapter = AdvertisingEarningsAdapter()
        mBinding.userRvEarnings.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
            .color(UITools.getColor(R.color.line_F6F6F5))
            .sizeResId(R.dimen.line_6)
            .marginResId(R.dimen.dp_15, R.dimen.dp_15)
            .build())
        mBinding.userRvEarnings.adapter = mAdapter
        // The next page is asked for, and the page number is raised once it arrives, so pages 2,
        // 3, … are asked for in turn.
        mBinding.userRefreshLayout.setOnLoadMoreListener {
            mPresenter.getQzEarningsList(1, mPageIndex + 1, false)
        }
    }

    override fun initData() {
        mPresenter.getQzEarningsList(1, mPageIndex, true)
    }

    override fun reloadData() {
        initData()
    }

    override fun onGetQzEarningsList(info: QzEarningsInfoBean, isRefresh: Boolean) {
        mBinding.userTvTodayEarningsMoney.text = info.todayMoney
        mBinding.userTvTotalEarningMoney.text = info.totalMoney
        // A refresh answer leaves the page number alone; only a load-more success moves it, for
        // example from 1 to 2 once page 2 arrives.
        if (!isRefresh) {
            mPageIndex++
            mBinding.userRefreshLayout.finishLoadMore(true)
        }
        // Items are appended on a refresh too, since the adapter's existing items are not cleared
        // here.
        mAdapter?.addData(info.list)
        // Once isNoMoreData holds for this list, the layout stops offering further load-more.
        if (info.list.isNoMoreData()) {
            mBinding.userRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onGetQzEarningsListError() {
        // mPageIndex is left unchanged, so the next pull asks for the same page number again.
        mBinding.userRefreshLayout.finishLoadMore(false)
    }
}
