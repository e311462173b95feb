/*
 * Shows one category's paged list of moments in a RecyclerView inside a refresh layout. It asks
 * the presenter for pages and gets them back through onLoadMomentList and onLoadMomentFinish. The
 * category comes from the fragment arguments in initBundle and must be set before any load,
 * because every load reads its labelId with a non-null assertion. mPageIndex and mIsLoadingMore
 * are shared by the refresh, load-more and finish paths, so a page that was never delivered can be
 * requested again. A like goes to the presenter first and changes the item only in
 * onMomentLikeSuccess, while EventBus events from other screens either patch one item through
 * updateMomentItem or reload from page 1.
 */
package com.alteria.sq.moment.ui.fragment.moment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.eventbus.moment.PublishMomentEvent
import com.alteria.sq.eventbus.user.FriendProfileUpdateEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.eventbus.user.UpdateMyProfileEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.manager.ShareManager
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.click.OnItemSingleClickListener
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.databinding.MomentFragmentMomentBinding
import com.alteria.sq.moment.mvp.contract.MomentListFgContract
import com.alteria.sq.moment.mvp.model.MomentListFgModel
import com.alteria.sq.moment.mvp.presenter.MomentListFgPresenter
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.adapter.MomentAdapter
import com.alteria.sq.moment.utils.VideoAutoPlayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.math.abs

/**
 * 类型的动态列表，每一个类型就是一个MomentFragment
 */
class MomentFragment : BaseMvpFragment<MomentFragmentMomentBinding, MomentListFgPresenter>(),
    MomentListFgContract.View {
    /**
     * Read from the "content" argument, and it stays null if the fragment got no arguments.
     */
    private var mCategoryInfoMy: MomentCategoryBean? = null //已选择的动态类型
    /**
     * Set by initData, and the publish and community-switch events reload only once it is true, so
     * a fragment whose initData has not run does not load from those events.
     */
    private var mIsHasLoadData = false //是否已经加载过数据

    var mMomentAdapter: MomentAdapter? = null
    /**
     * Page number of the last request, starting at 1; refresh paths reset it to 1 and load-more
     * increments it before asking.
     */
    private var mPageIndex = 1
    /**
     * True from a load-more request until its page is handled, so onLoadMomentFinish can tell
     * whether to roll mPageIndex back.
     */
    private var mIsLoadingMore = false


    /**
     * 懒加载吗
     */
    override fun useLazyLoad(): Boolean = true

    /**
     * 是否使用事件总线
     */
    override fun userEventBus(): Boolean = true

    /**
     * 创建Presenter
     */
    override fun createPresenter(): MomentListFgPresenter {
        //传入MyContext和Model
        return MomentListFgPresenter(myContext, MomentListFgModel(), this)
    }

    /**
     * 设置布局layout
     */
    override fun setLayoutResId(): Int {
        return R.layout.moment_fragment_moment
    }

    /**
     * Binding 布局文件
     */
    override fun createViewBinding(rootView: View): MomentFragmentMomentBinding {
        return MomentFragmentMomentBinding.bind(rootView)
    }

    /**
     *  Fragment传参
     */
    override fun initBundle(bundle: Bundle?) {
        bundle ?: return
        // The arguments must hold a MomentCategoryBean under "content", since every later load
        // dereferences this field with a non-null assertion.
        mCategoryInfoMy = bundle.getSerializable("content") as MomentCategoryBean
        HiLog.d("类型    名称： ${mCategoryInfoMy?.name}   名称Id： ${mCategoryInfoMy?.id}")
    }

    /**
     * 初始化view的各种配置
     */
    override fun initView() {
        initMomentListRv()
    }

    private fun initMomentListRv() {

        mMomentAdapter = MomentAdapter()
        mMomentAdapter?.animationEnable = false //关闭Item动画

        mBinding.momentRvMomentList.run {
            this.layoutManager = LinearLayoutManager(myContext)
            this.adapter = mMomentAdapter

            //监听子View的附着状态
            val listener = object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                    HiLog.d("动态列表   onChildViewDetachedFromWindow")
                }

                override fun onChildViewAttachedToWindow(view: View) {
                }
            }
            this.addOnChildAttachStateChangeListener(listener)

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    HiLog.d("动态列表   视频自动播放  000000")
                    // Autoplay is checked only when scrolling stops, over the whole current data
                    // list, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        VideoAutoPlayUtils.autoPlay(mMomentAdapter?.data.orEmpty())
                }
            })

        }

        //列表item点击事件
        mMomentAdapter?.run {
            this.setOnItemClickListener(object : OnItemSingleClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val bean = mMomentAdapter?.getItem(position) ?: return

                    //去往动态详情
                    val bundle = Bundle().apply {
                        // The detail screen gets the whole bean under "moment_info", the same key
                        // the text and comment child clicks use.
                        putSerializable("moment_info", bean)
                    }
                    jumpTo(MomentDetailsActivity::class.java, bundle)
                }
            })

            //点击子View事件，1200毫秒内重复点击同一View不处理
            val function = object : OnItemChildClickListener {
                override fun onItemChildClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // Each view keeps its own last click time, and a dropped tap does not update
                    // it: taps at 1000 and 1800 ms run once, and a third tap at 2300 ms runs again
                    // because 1300 is greater than 1200.
                    val now = SystemClock.elapsedRealtime()
                    if (abs(now - view.getLastItemClickTime()) > 1200L || this@run is Checkable) {
                        view.setLastItemClickTime(now)
                        val bean = mMomentAdapter?.getItem(i) ?: return
                        when (view.id) {
                            //进入详情
                            R.id.moment_tvText, R.id.moment_tvComment -> {
                                //去往动态详情
                                val bundle = Bundle().apply {
                                    putSerializable("moment_info", bean)
                                }
                                jumpTo(MomentDetailsActivity::class.java, bundle)
                            }

                            //点击赞
                            R.id.moment_llLike -> {
                                // Asks for the opposite of the current state: isPraise 0 asks to
                                // like, and any other value asks to unlike.
                                val isLike = if (bean.isPraise == 0) 1 else 0
                                mPresenter.momentLike(i, bean.id, isLike)

                                //这里不更新，在下面 onMomentLikeSuccess  中更新
                            }

                            //点击分享
                            R.id.tvShare -> {
                                ShareManager.getInstance().showShare(myContext)
                            }

                        }
                    }
                }
            }

            // Only these ids reach the child listener above, and its when ignores any id it does
            // not list.
            this.addChildClickViewIds(
                R.id.moment_tvText,
                R.id.moment_tvComment,
                R.id.tvShare,
                R.id.moment_llLike
            )
            this.setOnItemChildClickListener(function)

        }

    }

    /**
     * 动态点赞成功后
     */
    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        // Turns the result into optType 1 or 0 for updateMomentItem, so liking an item with
        // praiseCount 5 gives 6 and isPraise 1.
        val bean = mMomentAdapter?.getItem(position) ?: return
        updateMomentItem(if (isLike) 1 else 0, position, bean)
    }

    /**
     * 配置监听
     */
    override fun initListener() {
        mBinding.momentRefreshLayout.setOnRefreshListener {
            // Refresh starts again at page 1 and passes isRefresh true, so the result replaces the
            // list instead of being appended.
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
        }
        mBinding.momentRefreshLayout.setOnLoadMoreListener {
            mIsLoadingMore = true
            // Incremented before the request, and onLoadMomentFinish undoes this when no page was
            // appended.
            mPageIndex++
            mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, false)
        }
    }

    override fun initData() {
        mIsHasLoadData = true
        showTransLoadingView()
        mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
    }

    override fun reLoadData() {
        // Asks again for the current page with isRefresh false, so its items are appended to the
        // list rather than replacing it.
        mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, false)
    }

    /**
     * 加载动态列表
     */
    override fun onLoadMomentList(isRefresh: Boolean, list: MutableList<MomentBean>) {
        if (isRefresh) {
            mBinding.momentRefreshLayout.finishRefresh()
            // The backing data is cleared in place before either branch, so an empty first page
            // leaves an empty list under the empty view.
            mMomentAdapter?.data?.clear()
            if (list.isEmpty()) {
                // The clear above went straight to the backing list, so the adapter has to be told
                // before the empty view is set.
                mMomentAdapter?.notifyDataSetChanged()

                mMomentAdapter?.setEmptyView(
                    getEmptyView(
                        R.mipmap.moment_ic_empty_a,
                        getString(R.string.moment_empty_text_a)
                    )
                )
            } else {
                mMomentAdapter?.setList(list)
            }

        } else {
            mIsLoadingMore = false
            if (list.isNotEmpty()) {
                mMomentAdapter?.addData(list)
                mBinding.momentRefreshLayout.finishLoadMore()
            } else {
                // An empty load-more page reports that there is no more data, and mPageIndex keeps
                // the number of that empty page.
                mBinding.momentRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Ends both indicators whatever the outcome. When this runs after onLoadMomentList has
     * appended a page, the flag is already false; if it is still set, no page was added and the
     * number goes back, for example from 3 to 2, so the next load-more asks for page 3 again.
     */
    override fun onLoadMomentFinish() {
        hideTransLoadingView()
        mBinding.momentRefreshLayout.finishRefresh()
        mBinding.momentRefreshLayout.finishLoadMore()
        if (mIsLoadingMore) {
            mIsLoadingMore = false
            mPageIndex -= 1
        }
    }


    /**
     * 发布动态后，若属于当前类型且已加载过数据则刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMomentEvent(event: PublishMomentEvent) {
        // Reloads only when the published moment's category equals this fragment's labelId and
        // data has been loaded once.
        if (mCategoryInfoMy!!.labelId == event.categoryId && mIsHasLoadData) {
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
        }
    }


    /**
     * 切换圈子，已加载过数据则刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        if (mIsHasLoadData) {
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
        }
    }

    /**
     * 我的资料更新后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMyProfileEvent(event: UpdateMyProfileEvent) {
        // Unlike the publish and community handlers, this reloads whether or not initData has run.
        mPageIndex = 1
        mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
    }

    /**
     * 动态点赞等其他操作
     *
     * optType :
     * 0 取消点赞
     * 1 点赞
     * 3 评论数加1
     * 4 评论数减1
     * 5 删除
     * 6 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentOptEvent(event: MomentOptEvent) {
        // Only the first moment with a matching id is updated, because the return inside the
        // inline forEachIndexed leaves the whole handler.
        mMomentAdapter?.data?.forEachIndexed { index, momentBean ->
            if (momentBean.id == event.momentId) {
                HiLog.d("eventBus  onMomentOptEvent: ${event.momentId}   type : ${event.optType}")
                updateMomentItem(event.optType, index, momentBean)
                return
            }
        }
    }

    /**
     * Changes the bean in place and then writes it back at index with setData so that row is bound
     * again. Like and comment counts move by exactly 1, and an optType not handled here, such as
     * 2, does nothing.
     */
    private fun updateMomentItem(optType: Int, index: Int, momentBean: MomentBean) {
        when (optType) {
            0 -> {
                momentBean.apply {
                    isPraise = 0
                    praiseCount -= 1
                }
                mMomentAdapter?.run {
                    this.setData(index, momentBean)
                }
            }
            1 -> {
                momentBean.apply {
                    isPraise = 1
                    praiseCount += 1
                }
                mMomentAdapter?.run {
                    this.setData(index, momentBean)
                }
            }
            3 -> {
                momentBean.apply {
                    commentCount = momentBean.commentCount + 1
                }
                mMomentAdapter?.setData(index, momentBean)
            }
            4 -> {
                momentBean.apply {
                    commentCount = momentBean.commentCount - 1
                }
                mMomentAdapter?.setData(index, momentBean)
            }
            5 -> {
                mMomentAdapter?.run {
                    // The index comes from a scan of the current data, so it points at the matched
                    // moment.
                    this.removeAt(index)
                }
            }
            6 -> {
                mPageIndex = 1
                mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
            }
        }
    }


    /**
     * 同意添加好友后刷新动态列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(event: FriendOptEvent) {
        // Only FriendOptEvent type 3 causes a reload, and every other type is ignored.
        if (event.type == 3) {
            mPageIndex = 1
            mPresenter.loadLoadMomentList(mCategoryInfoMy!!.labelId, mPageIndex, true)
        }
    }

    /**
     * 好友资料变化，列表中有该好友的动态时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendProfileUpdateEvent(event: FriendProfileUpdateEvent) {
        // Reloads only when the list contains a moment by this user, from page 1 with refresh set,
        // so that page replaces the list.
        mMomentAdapter?.data?.find { it.userId == event.userId }?.run {
            mPageIndex = 1
            mPresenter.loadLoadMomentList(
                mCategoryInfoMy!!.labelId,
                mPageIndex,
                true
            )
        }
    }

}
