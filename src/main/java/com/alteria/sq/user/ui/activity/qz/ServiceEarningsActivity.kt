/*
 * Shows service earnings as a paged list with today and total amounts above it. initData requests
 * page mPageIndex with category code 4 as a refresh, and each load-more raises the page and
 * requests it as a non-refresh. The presenter answers with onGetQzEarningsList, which updates the
 * totals and appends the items, or with onGetQzEarningsListError, which rolls the page back.
 */
package com.alteria.sq.user.ui.activity.qz

import android.view.View
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.databinding.UserServiceEarningsBinding
import com.alteria.sq.user.mvp.contract.QzEarningsAtContract
import com.alteria.sq.user.mvp.model.QzEarningsAtModel
import com.alteria.sq.user.mvp.presenter.QzEarningsAtPresenter
import com.alteria.sq.user.ui.adapter.ServiceEarningsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 服务收益
 */
class ServiceEarningsActivity : BaseMvpActivity<UserServiceEarningsBinding, QzEarningsAtPresenter>(),
    QzEarningsAtContract.View {

    override fun createPresenter() = QzEarningsAtPresenter(myContext, QzEarningsAtModel(), this)

    override fun setLayoutResId(): Int {
        return R.layout.user_service_earnings
    }

    override fun createViewBinding(rootView: View): UserServiceEarningsBinding {
        return UserServiceEarningsBinding.bind(rootView)
    }

    /**
     * Created in initView, and null until then.
     */
    private var mAdapter: ServiceEarningsAdapter? = null

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_fw_earning))
    }

    override fun initView() {
        mAdapter = ServiceEarningsAdapter()
        //初始化列表中间添加横线
        mBinding?.userRvEarnings?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(UITools.getColor(R.color.line_F6F6F5))
                .sizeResId(R.dimen.line_6)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .build()
        )
        mBinding?.userRvEarnings?.adapter = mAdapter
        // The page number is raised before the request is sent. The error callback lowers it again
        // so that a retry asks for the same page.
        mBinding?.userRefreshLayout?.setOnLoadMoreListener {
            mPageIndex += 1
            mPresenter.getQzEarningsList(4, mPageIndex, false)
        }
    }

    /**
     * Pages are counted from 1.
     */
    private var mPageIndex = 1

    override fun initData() {
        mPresenter.getQzEarningsList(4, mPageIndex, true)
    }

    override fun reloadData() {
        // A reload reuses the current page. After loading up to page 3, it sends
        // getQzEarningsList(4, 3, true), and the items returned are appended to the ones already
        // shown.
        initData()
    }

    override fun onGetQzEarningsList(info: QzEarningsInfoBean, isRefresh: Boolean) {
        //今日收益
        mBinding?.userTvTodayEarningsMoney?.text = info.todayMoney
        //总收益
        mBinding?.userTvTotalEarningMoney?.text = info.totalMoney
        // Only a load-more request has a footer to close. The refresh path leaves the refresh
        // layout untouched here.
        if (!isRefresh) {
            mBinding?.userRefreshLayout?.finishLoadMore(true)
        }
        // Items are appended on refresh as well, because the adapter is never cleared in this
        // class.
        mAdapter?.addData(info.list)
        // Once isNoMoreData holds for a page, further load-more is switched off.
        if (info.list.isNoMoreData()) { mBinding?.userRefreshLayout?.finishLoadMoreWithNoMoreData() }
    }

    override fun onGetQzEarningsListError() {
        mBinding?.userRefreshLayout?.finishLoadMore(false)
        // The page never drops below 1. If page 2 fails, the page goes back to 1, and the next
        // load-more asks for page 2 again.
        if (mPageIndex > 1) mPageIndex -= 1
    }

}
