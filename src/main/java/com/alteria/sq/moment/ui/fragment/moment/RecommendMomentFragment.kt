/*
 * Shows a paged feed of recommended moments with a header of banner images and a scrolling
 * broadcast line, and keeps it current through presenter callbacks and EventBus events.
 * Pull-to-refresh, load-more and the initial load ask the presenter for data, and its results come
 * back through onLoadMomentList, onLoadMomentFinish, onLoadMomentBanner and
 * onLoadBroadcastSuccess. mPageIndex and mIsLoadingMore are shared between the request side and
 * these callbacks, so a failed page can be rolled back. Like taps and bus events both go through
 * updateMomentItem to patch one row in place, remove it, or reload from page 1.
 */
package com.alteria.sq.moment.ui.fragment.moment

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.eventbus.moment.PublishMomentEvent
import com.alteria.sq.eventbus.moment.UpdateBroadcastEvent
import com.alteria.sq.eventbus.user.FriendProfileUpdateEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.eventbus.user.UpdateMyProfileEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ui.adapter.GoodBannerAdapter
import com.alteria.sq.good.utils.BannerUtils
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.manager.ShareManager
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.click.OnItemChildSingleClickListener
import com.alteria.sq.good.utils.click.OnItemSingleClickListener
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.BroadcastInfoBean
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.databinding.MomentFragmentMomentRecommendBinding
import com.alteria.sq.moment.mvp.contract.MomentRecommendFgContract
import com.alteria.sq.moment.mvp.model.MomentRecommendFgModel
import com.alteria.sq.moment.mvp.presenter.MomentRecommendFgPresenter
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.activity.notice.BroadcastDetailsActivity
import com.alteria.sq.moment.ui.adapter.MomentAdapter
import com.alteria.sq.moment.ui.widget.MarqueeView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendMomentFragment : BaseMvpFragment<MomentFragmentMomentRecommendBinding, MomentRecommendFgPresenter>(),
    MomentRecommendFgContract.View {

    /**
     * Built with an empty adapter in initHeaderView; its images arrive only through
     * onLoadMomentBanner.
     */
    private var mBanner: Banner<GoodBannerBean, GoodBannerAdapter<GoodBannerBean>>? = null
    /**
     * Becomes true only once a non-empty banner list has arrived, and it is never reset here.
     * After that, a pull-to-refresh stops asking for the banner again.
     */
    private var mIsBannerLoadSuccess = false

    private var mLlBroadcast: LinearLayoutCompat? = null
    /**
     * Assigned in initMomentListRv, so any use before initView runs would throw.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Passes this fragment as the contract view, so the presenter reports results through the
     * on... callbacks below.
     */
    override fun createPresenter() = MomentRecommendFgPresenter(myContext, MomentRecommendFgModel(), this)

    override fun setLayoutResId() = R.layout.moment_fragment_moment_recommend

    override fun createViewBinding(rootView: View) = MomentFragmentMomentRecommendBinding.bind(rootView)

    private var mMarqueeView: MarqueeView? = null

    var mMomentAdapter: MomentAdapter? = null
    /**
     * Holds the id of the last broadcast shown. While it is empty, taps on the broadcast row or
     * marquee do nothing.
     */
    var mBroadcastId: String = ""

    override fun onPause() {
        super.onPause()
        // Pauses the shared video player while the fragment is not visible. onResume resumes it,
        // and onDestroy releases every video.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun initView() {
        initMomentListRv()
    }

    private fun initMomentListRv() {
        //动态列表
        mMomentAdapter = MomentAdapter()
        mMomentAdapter?.animationEnable = false
        //头布局
        mMomentAdapter?.addHeaderView(headerView())
        mBinding.momentRvMomentList.let {
            // With the item animator removed, the setData calls in updateMomentItem redraw a row
            // without a change animation.
            it.itemAnimator = null
            mLayoutManager = LinearLayoutManager(myContext)
            it.layoutManager = mLayoutManager
            it.adapter = mMomentAdapter
            //item点击事件
            mMomentAdapter?.setOnItemClickListener(object : OnItemSingleClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A position with no item ends the click without opening anything.
                    val momentBean = mMomentAdapter?.getItem(position) ?: return
                    val bundle = Bundle()
                    bundle.putSerializable("moment_info", momentBean)
                    jumpTo(MomentDetailsActivity::class.java, bundle)
                }
            })
            //添加item的子控件
            mMomentAdapter?.addChildClickViewIds(R.id.moment_tvText, R.id.moment_ivAvatar, R.id.moment_tvComment, R.id.tvShare, R.id.moment_llLike)
            //根据子控件ID来获取点击事件
            mMomentAdapter?.setOnItemChildClickListener(object : OnItemChildSingleClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val momentBean = mMomentAdapter?.getItem(position) ?: return
                    when (view.id) {
                        R.id.moment_tvText, R.id.moment_tvComment -> jumpTo(MomentDetailsActivity::class.java, Bundle().apply { putSerializable("moment_info", momentBean) })
                        R.id.moment_ivAvatar -> JumpToUtils.toUserHomepage(momentBean.userId)
                        // isPraise 0 sends a like (1), any other value an unlike (0); the row is updated in onMomentLikeSuccess.
                        R.id.moment_llLike -> mPresenter.momentLike(position, momentBean.id, if (momentBean.isPraise == 0) 1 else 0)
                        R.id.tvShare -> ShareManager.getInstance().showShare(myContext)
                    }
                }
            })
        }
    }

    //头布局：轮播图和广播
    private fun headerView(): View {
        val v = View.inflate(myContext, R.layout.moment_header_mom_recommend, null)
        mBanner = v.findViewById(R.id.moment_momentBanner)
        mLlBroadcast = v.findViewById(R.id.llBroadcast)
        mMarqueeView = v.findViewById(R.id.moment_marqueeView)
        initHeaderView()
        return v
    }

    private fun initHeaderView() {
        // Starts the banner empty and ties it to this fragment's lifecycle. Tapping a slide hands
        // the GoodBannerBean to BannerUtils.open.
        mBanner?.setAdapter(GoodBannerAdapter(arrayListOf()))
            ?.addBannerLifecycleObserver(this)
            ?.setIndicator(CircleIndicator(myContext))
            ?.setOnBannerListener { data, _ ->
                if (data is GoodBannerBean) {
                    BannerUtils.open(myContext, data)
                }
            }

        mLlBroadcast?.let {
            val view: View = it
            view.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                //防重复点击，间隔1000毫秒
                if (Math.abs(elapsedRealtime - view.lastClickTime) > 1000L || view is Checkable) {
                    view.lastClickTime = elapsedRealtime
                    if (mBroadcastId.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("id", mBroadcastId)
                        jumpTo(BroadcastDetailsActivity::class.java, bundle)
                    }
                }
            }
        }

        mMarqueeView?.let {
            val view: View = it
            view.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                //防重复点击，间隔1000毫秒
                if (Math.abs(elapsedRealtime - view.lastClickTime) > 1000L || view is Checkable) {
                    view.lastClickTime = elapsedRealtime
                    if (mBroadcastId.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("id", mBroadcastId)
                        jumpTo(BroadcastDetailsActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.momentRefreshLayout.setOnRefreshListener { _ ->
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)

            if (!mIsBannerLoadSuccess) {
                mPresenter.loadMomentBanner()
            }
            // The broadcast reload is posted on the marquee view 2000 ms later. If mMarqueeView is
            // null, no broadcast request is made at all.
            mMarqueeView?.postDelayed(java.lang.Runnable {
                mPresenter.loadBroadcast("")
            }, 2000)
        }

        mBinding.momentRefreshLayout.setOnLoadMoreListener { _ ->
            mIsLoadingMore = true
            // The page is advanced before the request is made. For example, page 2 becomes 3 here,
            // and the request asks for page 3.
            mPageIndex += 1
            mPresenter.loadLoadMomentList(mPageIndex, isRefresh = false)
        }
    }

    private var mPageIndex = 1
    private var mIsLoadingMore = false

    override fun initData() {
        mPresenter.loadMomentBanner()
        mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
    }

    override fun reLoadData() {
        mPresenter.loadMomentBanner()
        // Reuses the current mPageIndex with isRefresh false, so the returned rows are appended to
        // the list rather than replacing it.
        mPresenter.loadLoadMomentList(mPageIndex, isRefresh = false)
    }

    override fun onLoadMomentBanner(bannerList: MutableList<GoodBannerBean>) {
        // An empty list leaves the banner as it was and keeps mIsBannerLoadSuccess false, so the
        // next refresh tries again.
        if (bannerList.isNotEmpty()) {
            mIsBannerLoadSuccess = true
            mBanner?.setDatas(bannerList)
        }
    }

    override fun onLoadBroadcastSuccess(info: BroadcastInfoBean?) {
        // A null info hides the whole broadcast row. It leaves mBroadcastId at its previous value.
        info?.let {
            mLlBroadcast?.visibility = View.VISIBLE

            mBroadcastId = it.id
            mMarqueeView?.content = it.title
            mMarqueeView?.continueRoll()
        } ?: run {
            mLlBroadcast?.visibility = View.GONE
        }
    }

    override fun onLoadMomentList(isRefresh: Boolean, list: MutableList<MomentBean>) {
        if (isRefresh) {
            mBinding.momentRefreshLayout.finishRefresh()
            // On refresh the old rows are cleared first. An empty result then only needs
            // notifyDataSetChanged to show the blank list, while a non-empty one is set with
            // setList.
            mMomentAdapter?.data?.clear()
            if (list.isEmpty()) {
                mMomentAdapter?.notifyDataSetChanged()
            } else {
                mMomentAdapter?.setList(list)
            }
        } else {
            mBinding.momentRefreshLayout.finishLoadMore(true)
            mIsLoadingMore = false
            // A load-more result is appended, and the flag is cleared so a later
            // onLoadMomentFinish does not roll the page back.
            mMomentAdapter?.addData(list)
        }
        // Applies after both refresh and load-more. The isNoMoreData extension decides when the
        // footer switches to its no-more-data state.
        if (list.isNoMoreData()) {
            mBinding.momentRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMomentFinish() {
        // Ends both refresh and load-more indicators, whichever one is running.
        mBinding.momentRefreshLayout.finishRefresh()
        mBinding.momentRefreshLayout.finishLoadMore()
        // The page is rolled back only while a load-more is still flagged, meaning
        // onLoadMomentList did not run for it. For example, page 2 goes to 3 on load-more; if that
        // request ends here, mPageIndex returns to 2, so the next load-more asks for page 3 again.
        if (mIsLoadingMore) {
            mIsLoadingMore = false
            mPageIndex -= 1
        }
    }

    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        val momentInfo = mMomentAdapter?.getItem(position) ?: return
        // Maps the result to updateMomentItem's codes: true becomes 1, which adds a like, and
        // false becomes 0, which removes one.
        updateMomentItem(if (isLike) 1 else 0, position, momentInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun userEventBus() = true

    /**
     * 发布动态通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMomentEvent(event: PublishMomentEvent) {
        HiLog.d("eventBus  onPublishMomentEvent: ${event.categoryId}")
        mPageIndex = 1
        mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
    }

    /**
     * 切换小区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        mPageIndex = 1
        // After a community switch, both the list and the broadcast reload at once, with no 2000
        // ms delay here.
        mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
        mPresenter.loadBroadcast("")
    }

    /**
     * 更新广播列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBroadcastEvent(event: UpdateBroadcastEvent) {
        mPresenter.loadBroadcast("")
    }

    /**
     * 更新个人资料通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMyProfileEvent(event: UpdateMyProfileEvent) {
        mPageIndex = 1
        mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
    }

    /**
     * 点赞评论删除通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentOptEvent(event: MomentOptEvent) {
        // The return is a non-local return from this handler, so only the first moment whose id
        // matches is updated, and the rest are skipped.
        mMomentAdapter?.data?.forEachIndexed { index, momentBean ->
            if (momentBean.id == event.momentId) {
                HiLog.d("eventBus  onMomentOptEvent: ${event.momentId}   type : ${event.optType}")
                updateMomentItem(event.optType, index, momentBean)
                return
            }
        }
    }

    /**
     * 刷新动态条目
     * @param optType 0:取消点赞 1:添加点赞 3:添加评论 4:删除评论 5:删除动态 6:发布动态
     */
    private fun updateMomentItem(optType: Int, index: Int, momentBean: MomentBean) {
        // Codes not listed here, such as 2, change nothing. In branches 0 and 1 the inner
        // condition always matches its own branch, so branch 0 sets isPraise to 0 and branch 1
        // sets it to 1. For example, praiseCount 5 becomes 4 under code 0, and 6 under code 1.
        when (optType) {
            0 -> {
                momentBean.isPraise = if (0 == optType) 0 else 1
                momentBean.praiseCount = momentBean.praiseCount - 1
                mMomentAdapter?.setData(index, momentBean)
            }
            1 -> {
                momentBean.isPraise = if (1 == optType) 1 else 0
                momentBean.praiseCount = momentBean.praiseCount + 1
                mMomentAdapter?.setData(index, momentBean)
            }
            3 -> {
                // Changes only the local count and redraws the row. Nothing is reloaded from the
                // server.
                momentBean.commentCount = momentBean.commentCount + 1
                mMomentAdapter?.setData(index, momentBean)
            }
            4 -> {
                momentBean.commentCount = momentBean.commentCount - 1
                mMomentAdapter?.setData(index, momentBean)
            }
            5 -> {
                // Removing the row shifts every later row up by one index.
                mMomentAdapter?.removeAt(index)
            }
            6 -> {
                // A new moment reloads the list from page 1 instead of inserting a single row.
                mPageIndex = 1
                mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
            }
        }
    }

    /**
     * 接受好友请求通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(event: FriendOptEvent) {
        // Only FriendOptEvent type 3 reloads the list; every other type is ignored.
        if (event.type == 3) {
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
        }
    }

    /**
     * 更新用户信息和名称通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendProfileUpdateEvent(event: FriendProfileUpdateEvent) {
        // Compares userId against each loaded moment in turn, stopping at the first match.
        mMomentAdapter?.data?.let { viewObjects ->
            for (viewObject in viewObjects) {
                if (viewObject.userId == event.userId) {
                    // This reloads from page 1 and clears the list first. One reload is
                    // sent per event, however many moments match the user.
                    mPageIndex = 1
                    mPresenter.loadLoadMomentList(mPageIndex, isRefresh = true)
                    return
                }
            }
        }
    }
}
