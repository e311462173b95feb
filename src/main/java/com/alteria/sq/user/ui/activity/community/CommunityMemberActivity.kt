/*
 * Shows the members of the user's current community in a paged list, where tapping a row opens a
 * one-to-one chat with that member. The presenter fetches pages through getMemberList and reports
 * back through onGetMemberListSuccess or onGetMemberListError, with a flag saying whether the page
 * replaces the list or is appended to it. mPageIndex is the state the listeners and callbacks
 * share, so they must keep it in step with what has actually loaded.
 */
package com.alteria.sq.user.ui.activity.community

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityMemberBean
import com.alteria.sq.user.databinding.UserCommunityMemberBinding
import com.alteria.sq.user.mvp.contract.CommunityMemberAtContract
import com.alteria.sq.user.mvp.model.CommunityMemberAtModel
import com.alteria.sq.user.mvp.presenter.CommunityMemberAtPresenter
import com.alteria.sq.user.ui.adapter.CommunityMemberAdapter
import kotlin.math.abs

class CommunityMemberActivity : BaseMvpActivity<UserCommunityMemberBinding, CommunityMemberAtPresenter>(),
    CommunityMemberAtContract.View {

    var mAdapter: CommunityMemberAdapter? = null
    /**
     * Page number sent to the presenter, starting at 1. It goes back to 1 on refresh, is raised
     * before each load-more and is lowered again if that load fails, so after a failure it still
     * names the last page that loaded.
     */
    private var mPageIndex = 1

    override fun createPresenter(): CommunityMemberAtPresenter {
        return CommunityMemberAtPresenter(myContext, CommunityMemberAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_community_member
    }

    override fun createViewBinding(rootView: View): UserCommunityMemberBinding {
        return UserCommunityMemberBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_community_member))
    }

    override fun initView() {
        mBinding.userTvCommunityName.text = SpUserMgr.instance.communityName
        initMemberRv()
    }

    private fun initMemberRv() {
        mAdapter = CommunityMemberAdapter()
        mBinding.userRvMemberList.layoutManager = LinearLayoutManager(myContext)
        mBinding.userRvMemberList.adapter = mAdapter
        mAdapter?.addChildClickViewIds(R.id.user_tvPrivateChat)
        // The time check stops a double tap from opening two chats, and it is skipped when the
        // adapter is Checkable. Rows whose item is null do nothing.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            // Ignore repeated clicks on the same view within 1200 ms
            val itemClickTime = SystemClock.elapsedRealtime()
            // For example, a tap at 5000 ms after one at 4200 ms gives a gap of 800, which is not
            // above 1200, so that tap is dropped.
            if (abs(itemClickTime - view.getLastItemClickTime()) > 1200 || adapter is Checkable) {
                view.setLastItemClickTime(itemClickTime)

                val item = mAdapter?.getItem(position)
                item?.let {
                    JumpToUtils.toSingleChat(item.id, item.userNick)
                }
            }
        }
    }

    override fun initListener() {
        // Pull-to-refresh is turned off, so the first page comes only from initData. The refresh
        // listener below runs only if refresh is enabled or triggered elsewhere.
        mBinding.userRefreshLayout.setEnableRefresh(false)
        mBinding.userRefreshLayout.setOnRefreshListener {
            mPageIndex = 1
            mPresenter?.getMemberList(mPageIndex, true)
        }
        mBinding.userRefreshLayout.setOnLoadMoreListener {
            mPageIndex++
            mPresenter?.getMemberList(mPageIndex, false)
        }
    }

    override fun initData() {
        mPresenter?.getMemberList(mPageIndex, true)
    }

    override fun onGetMemberListSuccess(list: List<CommunityMemberBean>, isRefresh: Boolean) {
        if (isRefresh) {
            mBinding.userRefreshLayout.finishRefresh(true)
            mAdapter?.setList(list)
        } else {
            mBinding.userRefreshLayout.finishLoadMore(true)
            mAdapter?.addData(list)
        }

        // When isNoMoreData reports the final page, load-more is switched off so the layout stops
        // requesting further pages. This applies after both a refresh and a load-more.
        if (list.isNoMoreData()) {
            mBinding.userRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onGetMemberListError(isRefresh: Boolean) {
        if (isRefresh) {
            mBinding.userRefreshLayout.finishRefresh(false)
        } else {
            // This undoes the increment from the load-more listener, so the next load-more retries
            // the same page instead of skipping it. For example, a failed page 3 leaves mPageIndex
            // at 2.
            mPageIndex--
            mBinding.userRefreshLayout.finishLoadMore(false)
        }
    }
}
