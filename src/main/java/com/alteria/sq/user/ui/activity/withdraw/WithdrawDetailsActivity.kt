/*
 * Shows a paged list of withdraw records. initData loads page 1, and each load-more pull raises
 * the page index and asks for the next page. The results are appended to the adapter. An empty
 * first page shows the empty view, and a page judged to have no more data stops further load-more.
 * A failed load-more gives the page number back, so the next pull asks for the same page again.
 */
package com.alteria.sq.user.ui.activity.withdraw

import android.view.View
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.WithdrawRecordsBean
import com.alteria.sq.user.databinding.UserWithdrawDetailsBinding
import com.alteria.sq.user.ui.adapter.WithdrawRecordsAdapter
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

/**
 * Describe: 提现明细
 */
class WithdrawDetailsActivity : BaseActivity<UserWithdrawDetailsBinding>() {
    override fun setLayoutResId(): Int {
        return R.layout.user_withdraw_details
    }

    override fun createViewBinding(rootView: View): UserWithdrawDetailsBinding {
        return UserWithdrawDetailsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_withdraw_details))
    }

    /**
     * One-based page number sent as "page"; it is raised before each load-more request and lowered
     * again if that request fails.
     */
    private var mPageIndex = 1
    private var mAdapter: WithdrawRecordsAdapter? = null


    override fun initView() {
        //rv_list
        mAdapter = WithdrawRecordsAdapter()
        mBinding.rvList.adapter = mAdapter

    }

    override fun initListener() {
        mBinding.userRefreshLayout.setOnLoadMoreListener {
            mPageIndex++
            loadWithdrawRecords(false)
        }
    }

    override fun initData() {
        loadWithdrawRecords(true)
    }

    /**
     * isFirst separates the initial load, which drives the empty and error views, from load-more,
     * which only ends the footer; RxLife.toMain delivers the result on the main thread, tied to
     * this activity's lifecycle.
     */
    private fun loadWithdrawRecords(isFirst: Boolean) {
        RxHttp.postEncryptJson(UrlContract.User.WITHDRAW_RECORDS)
            .add("page", mPageIndex)
            .asResultResponseList(WithdrawRecordsBean::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<List<WithdrawRecordsBean>>() {
                override fun onSuccess(result: List<WithdrawRecordsBean>?) {
                    hideErrorView()
                    if (result != null) {
                        if (isFirst) {
                            if (result.isEmpty()) {
                                mAdapter?.setEmptyView(getEmptyView())
                            } else {
                                mAdapter?.addData(result)
                            }
                        } else {
                            mBinding.userRefreshLayout.finishLoadMore()
                            mAdapter?.addData(result)
                        }
                        // Checked after the first page and after later pages, so even page 1 can
                        // end load-more; the rule for "no more" lives in the isNoMoreData
                        // extension.
                        if (result.isNoMoreData()) {
                            mBinding.userRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // A failed first load shows the error view; a failed load-more keeps the list.
                    // reloadData is not overridden here.
                    if (isFirst) {
                        showErrorView()
                    } else {
                        mBinding.userRefreshLayout.finishLoadMore()
                        // Undoes the increment from the listener; e.g. if page 3 fails, the index
                        // drops back to 2, so the next pull requests 3 again.
                        mPageIndex--
                    }
                    showHttpWaringToast(code, msg)
                }

                // Handles a thrown error the same way as a server failure, but shows the exception
                // toast instead of the code and message.
                override fun onException(throwable: Throwable) {
                    if (isFirst) {
                        showErrorView()
                    } else {
                        mBinding.userRefreshLayout.finishLoadMore()
                        mPageIndex--
                    }
                    showExceptionToast(throwable)
                }
            })
    }
}
