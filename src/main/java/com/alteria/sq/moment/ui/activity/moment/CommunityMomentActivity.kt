/*
 * Shows a paged, pull-to-refresh list of community moments and lets the user open, like, pin,
 * unpin, delete or share each one. Pages are requested through the presenter, and the results come
 * back through the success and error callbacks, which either replace the list or append to it.
 * Like counts, comment counts and deletions are not changed in the click handlers: they are
 * applied in onMomentOptEvent, which finds the row by moment id. Pinning and unpinning, and
 * FriendOptEvent type 3, reload everything from page 1.
 */
package com.alteria.sq.moment.ui.activity.moment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.manager.ShareManager
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.databinding.MomentCommunityMomentBinding
import com.alteria.sq.moment.mvp.contract.CommunityMomentAtContract
import com.alteria.sq.moment.mvp.model.CommunityMomentAtModel
import com.alteria.sq.moment.mvp.presenter.CommunityMomentAtPresenter
import com.alteria.sq.moment.ui.activity.search.MomentSearchActivity
import com.alteria.sq.moment.ui.adapter.MomentAdapter
import com.alteria.sq.moment.ui.popup.QzOptMomentPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * 社区动态页
 */
class CommunityMomentActivity : BaseMvpActivity<MomentCommunityMomentBinding, CommunityMomentAtPresenter>(),
    CommunityMomentAtContract.View {

    /**
     * One-based number of the last page requested. Refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again, so the next attempt asks for
     * the same page.
     */
    private var mPageIndex: Int = 1
    /**
     * Created in initMomentRv, so every use below goes through a safe call.
     */
    var mAdapter: MomentAdapter? = null

    override fun createPresenter() = CommunityMomentAtPresenter(this, CommunityMomentAtModel(), this)

    override fun setLayoutResId() = R.layout.moment_community_moment

    override fun createViewBinding(rootView: View): MomentCommunityMomentBinding {
        return MomentCommunityMomentBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(this.getString(R.string.moment_community_moment))
        rightIvMore?.run {
            val padding = UITools.dip2Px(12)
            this.setPadding(padding, padding, padding, padding)
            this.setImageResource(R.drawable.comm_ic_search)
            this.setOnClickListener {
                // The search screen is opened with "type" 2, the same value this screen passes to
                // MomentAdapter.
                val bundle = Bundle().apply { putInt("type", 2) }
                jumpTo(MomentSearchActivity::class.java, bundle)
            }
        }
    }

    override fun initView() {
        initMomentRv()
    }

    private fun initMomentRv() {
        mAdapter = MomentAdapter(2)
        mBinding.rvMomentList.adapter = mAdapter 
        //item点击事件监听
        val intervalTime = 1200L
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            if (Math.abs(currentTime - view.getLastItemClickTime()) > intervalTime || adapter is Checkable) {
                view.setLastItemClickTime(currentTime)
                val bean = mAdapter?.getItem(position)
                //mediaType 为 7 的动态不可点击进入详情
                if (bean != null && bean.mediaType != 7) {
                    val bundle = Bundle().apply {
                        putSerializable("moment_info", bean as Serializable)
                    }
                    jumpTo(MomentDetailsActivity::class.java, bundle)
                }
            }
        }
        // Only views with these ids reach the child click listener below; other taps inside a row
        // go to the item click listener.
        mAdapter?.addChildClickViewIds(R.id.moment_tvText,R.id.tvShare, R.id.moment_llLike, R.id.moment_ivMore)
        //item子控件点击事件
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            if (Math.abs(currentTime - view.getLastItemClickTime()) > intervalTime || adapter is Checkable) {
                view.setLastItemClickTime(currentTime)

                // Exits quietly if the adapter has no item at this position.
                val bean = mAdapter?.getItem(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.moment_tvText -> {
                        val bundle = Bundle().apply {
                            putSerializable("moment_info", bean as Serializable)
                        }
                        jumpTo(MomentDetailsActivity::class.java, bundle)
                    }
                    R.id.moment_llLike -> {
                        // Sends the opposite of the current state: a moment not yet praised
                        // (isPraise 0) asks for type 1, and any other value asks for type 0.
                        val type = if (bean.isPraise == 0) 1 else 0
                        mPresenter.momentLike(position, bean.id, type)
                    }
                    R.id.moment_ivMore -> {
                        // The pin and unpin choices shown depend on the current isTop. Each action
                        // passes the row position, so its success callback can refer back to this
                        // row.
                        QzOptMomentPop(myContext)
                            .showMomentTopOptView(bean.isTop == 1)
                            .setOnMomentTopListener(View.OnClickListener {
                                mPresenter.momentTopOpt(bean.id, 1, position)
                            })
                            .setOnMomentCancelTopListener(View.OnClickListener {
                                mPresenter.momentTopOpt(bean.id, 0, position)
                            })
                            .setOnMomentDeleteListener(View.OnClickListener {
                                mPresenter.deleteMoment(bean.id, position)
                            }).showPopupWindow()
                    }
                    R.id.tvShare -> {
                        ShareManager.getInstance().showShare(myContext)
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.momentRefreshLayout.run {
            //刷新监听
            setOnRefreshListener {
                mPageIndex = 1
                mPresenter.getCommunityMomentList(mPageIndex, true)
            }
            //加载更多监听
            setOnLoadMoreListener {
                mPageIndex++
                mPresenter.getCommunityMomentList(mPageIndex, false)
            }
        }
    }

    override fun initData() {
        mPresenter.getCommunityMomentList(mPageIndex, true)
    }

    override fun onGetCommunityMomentListSuccess(list: MutableList<MomentBean>, isRefresh: Boolean) {
        if (isRefresh) {
            mBinding.momentRefreshLayout.finishRefresh(true)
            // The old rows are cleared and redrawn first, so an empty result shows only the empty
            // view instead of stale items under it.
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (list.isEmpty()) {
                mAdapter?.setEmptyView(
                    getEmptyView(
                        R.mipmap.moment_ic_empty_a,
                        getString(R.string.moment_empty_text_c)
                    )
                )
            } else {
                mAdapter?.addData(list)
            }
        } else {
            mBinding.momentRefreshLayout.finishLoadMore(true)
            mAdapter?.addData(list)
        }
        // Applies to both refresh and load-more, so a short first page also turns off further
        // loading.
        if (list.isNoMoreData()) {
            mBinding.momentRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onGetCommunityMomentListError(isRefresh: Boolean) {
        if (isRefresh) {
            mBinding.momentRefreshLayout.finishRefresh(false)
        } else {
            // Undoes the increment from the load-more listener, since that page never arrived.
            mPageIndex--
            mBinding.momentRefreshLayout.finishLoadMore(false)
        }
    }

    //点赞成功更新列表
    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        // Only the id is read here; the count is changed where the posted event is handled.
        val bean = mAdapter?.getItem(position) ?: return
        // This screen's onMomentOptEvent updates the row, as other subscribers do theirs.
        if (isLike) {
            EventBus.getDefault().post(MomentOptEvent(bean.id, 1))
        } else {
            EventBus.getDefault().post(MomentOptEvent(bean.id, 0))
        }
    }

    override fun onDeleteMomentSuccess(position: Int) {
        // The row was removed by onMomentOptEvent, on the MomentOptEvent 5 the presenter posts first.
    }

    /**
     * The list is reloaded from page 1 rather than moving the row by hand, so the server decides
     * the new order.
     */
    override fun onMomentTopOptSuccess(position: Int) {
        mPageIndex = 1
        mPresenter.getCommunityMomentList(mPageIndex, true)
    }

    override fun userEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentOptEvent(event: MomentOptEvent) {
        // Only the first row with a matching id is updated. The return leaves onMomentOptEvent
        // itself, not just the lambda, so a removal in case 5 cannot shift the indices of a loop
        // that is still running.
        mAdapter?.data?.forEachIndexed { index, momentInfo ->
            if (momentInfo.id == event.momentId) {
                updateMomentItem(event.optType, index, momentInfo)
                return
            }
        }
    }

    // optType: 0 取消点赞, 1 点赞, 3 评论, 4 删除评论, 5 删除动态
    private fun updateMomentItem(optType: Int, index: Int, momentBean: MomentBean) {
        // Each count case changes the shared bean in place and then calls setData so the row is
        // redrawn. Any optType not listed here is ignored.
        when (optType) {
            1 -> {
                momentBean.isPraise = 1
                momentBean.praiseCount += 1
                mAdapter?.setData(index, momentBean)
            }
            0 -> {
                momentBean.isPraise = 0
                momentBean.praiseCount -= 1
                mAdapter?.setData(index, momentBean)
            }
            3 -> {
                momentBean.commentCount += 1
                mAdapter?.setData(index, momentBean)
            }
            4 -> {
                momentBean.commentCount -= 1
                mAdapter?.setData(index, momentBean)
            }
            5 -> {
                // After the last row is removed, the same empty view as an empty refresh is shown.
                mAdapter?.apply { 
                    removeAt(index)
                    if (data.isEmpty()) {
                        setEmptyView(
                            getEmptyView(
                                R.mipmap.moment_ic_empty_a,
                                getString(R.string.moment_empty_text_c)
                            )
                        )
                    }
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(event: FriendOptEvent) {
        // Only type 3 triggers a full reload from page 1; every other FriendOptEvent is ignored
        // here.
        if (event.type == 3) {
            mPageIndex = 1
            mPresenter.getCommunityMomentList(mPageIndex, true)
        }
    }
}
