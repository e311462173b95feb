/*
 * Shows a paged list of service earnings in a pull-to-refresh list and sends the today and total
 * amounts from each response out through EventBus. initView wires the refresh and load-more
 * gestures to loadMasterApprenticeEarnings, and initData runs the first load. The shared
 * mPageIndex chooses the page requested, and the isRefresh flag decides whether a result replaces
 * the rows or is appended.
 */
package com.alteria.sq.user.ui.fragment.st

import android.view.View
import com.alteria.sq.eventbus.user.StIncomeEvent
import com.alteria.sq.good.base.BaseFragment
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.databinding.UserStFundingDetailsBinding
import com.alteria.sq.user.ui.adapter.ServiceEarningsAdapter
import com.rxjava.rxlife.RxLife
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 资金详情
 */
class StFundingDetailsFragment : BaseFragment<UserStFundingDetailsBinding>() {
    /**
     * Created in initView and null before that, so every later use goes through a safe call.
     */
    private var mAdapter: ServiceEarningsAdapter? = null
    /**
     * A 1-based page number sent as "page": reset to 1 on refresh, raised before a load-more
     * request, and stepped back when that request fails.
     */
    private var mPageIndex = 1

    override fun setLayoutResId(): Int {
        return R.layout.user_st_funding_details
    }

    override fun createViewBinding(rootView: View): UserStFundingDetailsBinding {
        return UserStFundingDetailsBinding.bind(rootView)
    }

    override fun initView() {
        mAdapter = ServiceEarningsAdapter()
        // Adds divider lines between rows, inset 15 dp on both sides.
        mBinding.userRvFundingDetails.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(myContext)
                .color(UITools.getColor(R.color.line_F6F6F5))
                .sizeResId(R.dimen.line_6)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15).build()
        )
        mBinding.userRvFundingDetails.adapter = mAdapter
        mBinding.userRefreshLayout.run {
            setOnRefreshListener {
                mPageIndex = 1
                loadMasterApprenticeEarnings()
            }
            setOnLoadMoreListener {
                // The page is advanced before the request, so the request asks for the next page;
                // isRefresh false makes the result append.
                mPageIndex++
                loadMasterApprenticeEarnings(false)
            }
        }
    }

    override fun initData() {
        loadMasterApprenticeEarnings()
    }

    /**
     *  加载 师徒 的 总收入 !!!!!!
     */
    private fun loadMasterApprenticeEarnings(isRefresh: Boolean = true) {
        // Posts encrypted JSON with type 3 and the current page; RxLife.toMain delivers the
        // callbacks on the main thread, bound to this fragment's lifecycle.
        RxHttp.postEncryptJson(UrlContract.User.QZ_EARNINGS_LIST)
            .add("type", 3)
            .add("page", mPageIndex)
            .asResultResponse(QzEarningsInfoBean::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<QzEarningsInfoBean>() {
                override fun onSuccess(result: QzEarningsInfoBean?) {
                    hideErrorView()
                    result?.run {
                        // Posted on every successful response, load-more pages included, so
                        // listeners always get the latest today and total amounts.
                        EventBus.getDefault().post(
                            StIncomeEvent(
                                todayMoney, totalMoney
                            )
                        )

                        if (isRefresh) {
                            // Old rows are cleared first, so an empty result shows the empty view
                            // instead of stale rows.
                            mAdapter?.data?.clear()
                            if (null == this.list || list.isEmpty()) {
                                mAdapter?.run {
                                    setEmptyView(getEmptyView(getString(R.string.user_empty_st_earnings_text)))
                                    notifyDataSetChanged()
                                }
                            } else {
                                mAdapter?.setList(this.list)
                            }
                        } else {
                            // Load-more appends the new page after the rows already shown.
                            mAdapter?.addData(this.list)
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // Example: a load-more moves the page from 2 to 3 and fails, so the index
                    // drops back to 2 and the next load-more asks for 3 again.
                    if (!isRefresh) mPageIndex--
                    showErrorView()
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    if (!isRefresh) mPageIndex--
                    showErrorView()
                    showExceptionToast(throwable)
                }

                override fun onComplete() {
                    // The same flag picks which indicator to stop, the refresh spinner or the
                    // load-more footer.
                    if (isRefresh) {
                        mBinding.userRefreshLayout.finishRefresh()
                    } else {
                        mBinding.userRefreshLayout.finishLoadMore()
                    }
                }
            })
    }
}
