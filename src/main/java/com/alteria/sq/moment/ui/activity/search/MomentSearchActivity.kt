/*
 * A moment search screen: the user picks a saved keyword chip or presses the keyboard's search
 * key, and the presenter runs the search through searchMoment. The results come back in
 * onSearchMomentSuccess, which saves the keyword to history and fills or extends the list. Row
 * actions (like, share, pin, delete) go through the presenter or the share popup. Updates to
 * single rows arrive as MomentOptEvent posts and are matched by moment id in onMomentOptEvent. A
 * successful pin change, or a friend event of type 3, runs the search again from page 1 with the
 * current keyword.
 */
package com.alteria.sq.moment.ui.activity.search

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.lastItemClickTime
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.manager.ShareManager
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.ui.widget.decoration.GridItemDecoration
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.databinding.MomentSearchBinding
import com.alteria.sq.moment.mvp.contract.MomentSearchAtContract
import com.alteria.sq.moment.mvp.model.MomentSearchAtModel
import com.alteria.sq.moment.mvp.presenter.MomentSearchAtPresenter
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.adapter.MomentAdapter
import com.alteria.sq.moment.ui.adapter.MomentSearchLabelAdapter
import com.alteria.sq.moment.ui.popup.QzOptMomentPop
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 朋友圈搜索界面
 */
class MomentSearchActivity : BaseMvpActivity<MomentSearchBinding, MomentSearchAtPresenter>(),
    MomentSearchAtContract.View {

    /**
     * Read from the "type" extra in initBundle and handed to MomentAdapter, so initBundle must run
     * before initView.
     */
    private var mMomentShowType: Int = 0
    var mMomentAdapter: MomentAdapter? = null
    var mSearchKeyAdapter: MomentSearchLabelAdapter? = null
    /**
     * Search history kept oldest first; the label adapter sees it only through a reversed view, so
     * the newest keyword shows as the first chip.
     */
    private val mSearchKeyData = ArrayList<String>()
    /**
     * Page number sent with every search; the re-search paths reset it to 1.
     */
    var mPageIndex = 1

    override fun createPresenter(): MomentSearchAtPresenter {
        return MomentSearchAtPresenter(myContext, MomentSearchAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_search
    }

    override fun createViewBinding(rootView: View): MomentSearchBinding {
        return MomentSearchBinding.bind(rootView)
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun userToolbar(): Boolean {
        return false
    }

    override fun initBundle(bundle: Bundle?) {
        // With no bundle the default 0 stays; Bundle.getInt also gives 0 when the key is absent.
        this.mMomentShowType = bundle?.getInt("type") ?: mMomentShowType
    }

    override fun initView() {
        initLabelRv()
        initMomentRv()
    }

    private fun initLabelRv() {
        val layoutManager = ChipsLayoutManager.newBuilder(myContext)
            // 每行最多展示5个item
            .setMaxViewsInRow(5)
            // 开启滚动
            .setScrollingEnabled(true)
            // 方向，默认是水平排列
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .build()

        val dividerItemDecoration = GridItemDecoration.Builder(myContext)
            .setHorizontalSpan(R.dimen.dp_15)
            .setVerticalSpan(R.dimen.dp_7)
            .setColorResource(R.color.white)
            .setShowLastLine(true)
            .build()
        mBinding.rvSearchLabel.addItemDecoration(dividerItemDecoration)
        mBinding.rvSearchLabel.layoutManager = layoutManager
        // Copies the stored history in stored order; the display order comes from the reversed
        // view below.
        for (key in SpUserMgr.getInstance().getMomentHistory()) {
            mSearchKeyData.add(key)
        }
        // asReversed returns a live view backed by mSearchKeyData, so keys added later appear at
        // position 0 once the adapter is notified.
        mSearchKeyAdapter = MomentSearchLabelAdapter(mSearchKeyData.asReversed())
        mBinding.rvSearchLabel.adapter = mSearchKeyAdapter
        val labelAdapter: BaseQuickAdapter<*, *>? = mSearchKeyAdapter
        labelAdapter?.setOnItemClickListener(OnItemClickListener { _, v, position ->
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // 防止重复点击：1200毫秒内的重复点击忽略
            if (Math.abs(elapsedRealtime - v.lastItemClickTime) > 1200L || labelAdapter is Checkable) {
                v.lastItemClickTime = elapsedRealtime
                // The position indexes the reversed view, so position 0 is the newest keyword.
                val drawId = mSearchKeyAdapter?.getItem(position)
                if (drawId != null) {
                    // The field is filled before searching because onSearchMomentSuccess reads the
                    // keyword back from it to save history.
                    mBinding.etSearchKey.setText(drawId)
                    // The focus listener reopens the history panel only when the field gains
                    // focus, so dropping focus here lets a later tap on the field bring the panel
                    // back.
                    mBinding.etSearchKey.clearFocus()

                    showLoading()
                    // true marks a fresh search, so the results replace the list instead of being
                    // appended.
                    mPresenter.searchMoment(drawId, mPageIndex, true)
                }
            }
        })
    }

    private fun initMomentRv() {
        mMomentAdapter = MomentAdapter(mMomentShowType)
        mBinding.momentRvMomentList.adapter = mMomentAdapter
        val itemAdapter: BaseQuickAdapter<*, *>? = mMomentAdapter
        itemAdapter?.setOnItemClickListener(OnItemClickListener { _, v, position ->
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // 防止重复点击：1200毫秒内的重复点击忽略
            if (Math.abs(elapsedRealtime - v.lastItemClickTime) > 1200L || itemAdapter is Checkable) {
                v.lastItemClickTime = elapsedRealtime
                val momentBean = mMomentAdapter?.getItem(position)
                if (momentBean != null) {
                    // Rows with mediaType 7 don't open the details screen on a row tap.
                    if (momentBean.mediaType != 7) {
                        val args = Bundle()
                        args.putSerializable("moment_info", momentBean)
                        jumpTo(MomentDetailsActivity::class.java, args)
                    }
                }
            }
        })

        // Only these child views fire the child click listener below; taps elsewhere go to the row
        // listener.
        mMomentAdapter?.addChildClickViewIds(
            R.id.moment_tvText,
            R.id.tvShare,
            R.id.moment_llLike,
            R.id.moment_ivMore
        )
        val childAdapter: BaseQuickAdapter<*, *>? = mMomentAdapter
        childAdapter?.setOnItemChildClickListener(OnItemChildClickListener { _, v, position ->
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // 防止重复点击：1200毫秒内的重复点击忽略
            if (Math.abs(elapsedRealtime - v.lastItemClickTime) > 1200L || childAdapter is Checkable) {
                v.lastItemClickTime = elapsedRealtime
                val momentBean = mMomentAdapter?.getItem(position)
                if (momentBean != null) {
                    when (v.id) {
                        R.id.moment_tvText -> {
                            val args = Bundle()
                            args.putSerializable("moment_info", momentBean)
                            jumpTo(MomentDetailsActivity::class.java, args)
                        }
                        R.id.moment_llLike -> {
                            // Sends the opposite of the current state: isPraise 0 requests 1
                            // (like), any other value requests 0. The row itself changes only
                            // after the MomentOptEvent posted in onMomentLikeSuccess.
                            mPresenter.momentLike(
                                position,
                                momentBean.id,
                                if (momentBean.isPraise == 0) 1 else 0
                            )
                        }
                        R.id.tvShare -> {
                            ShareManager.getInstance().showShare(myContext)
                        }
                        R.id.moment_ivMore -> {
                            // The popup gets whether the moment is already pinned (isTop == 1).
                            // Pinning sends 1 and unpinning sends 0, and a success leads to
                            // onMomentTopOptSuccess reloading the list.
                            QzOptMomentPop(myContext)
                                .showMomentTopOptView(momentBean.isTop == 1)
                                .setOnMomentTopListener {
                                    mPresenter.momentTopOpt(momentBean.id, 1, position)
                                }.setOnMomentCancelTopListener {
                                    mPresenter.momentTopOpt(momentBean.id, 0, position)
                                }
                                .setOnMomentDeleteListener {
                                    mPresenter.deleteMoment(momentBean.id, position)
                                }.showPopupWindow()
                        }
                    }
                }
            }
        })
    }

    override fun initData() {

    }

    override fun initListener() {
        // Searches only on IME_ACTION_SEARCH with non-empty text. Returning false leaves the
        // action unconsumed, so the default editor handling still runs.
        mBinding.etSearchKey.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBinding.etSearchKey.str.length > 0) {
                    mBinding.etSearchKey.clearFocus()

                    showLoading()
                    mPresenter.searchMoment(mBinding.etSearchKey.str, mPageIndex, true)
                }
            }
            return@setOnEditorActionListener false
        }
        // Gaining focus swaps the results for the history panel; losing focus changes nothing, and
        // onSearchMomentSuccess swaps them back.
        mBinding.etSearchKey.setOnFocusListener { hasFocus ->
            if (hasFocus) {
                mBinding.refreshLayout.visibility = View.GONE
                mBinding.llSearch.visibility = View.VISIBLE
            }
        }
        mBinding.tvCancel.setOnClickListener { finishActivity() }

        // Asks for confirmation first; on OK the chips are emptied and the stored history is
        // cleared.
        mBinding.ivClear.setOnClickListener {
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.moment_search_keyword_clear_message)
                .setOkBtnTextColor(R.color.color_red_DD0213)
                .setOkBtnText(getString(R.string.moment_clear_empty))
                .setOnOkClickListener {
                    mSearchKeyAdapter?.setList(ArrayList())
                    SpUserMgr.getInstance().clearMomentHistory()
                }.showPopupWindow()
        }
    }

    override fun immersionBarConfig(): ImmersionBar {
        // Pads the status bar area with the layout's statusBarView.
        return super.immersionBarConfig().statusBarView(mBinding.statusBarView)
    }

    override fun onSearchMomentSuccess(list: MutableList<MomentBean>, isSearch: Boolean) {
        mBinding.llSearch.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        // The keyword is taken from the field, not from the request, so both search paths set or
        // keep the text there first.
        val key = mBinding.etSearchKey.str
        SpUserMgr.getInstance().saveMomentHistory(key)
        // Each key appears only once, and the newest is last, so the adapter's reversed view shows
        // it first. For example, history ["a", "b"] becomes ["b", "a"] after searching "a".
        if (mSearchKeyData.contains(key)) {
            mSearchKeyData.remove(key)
        }
        mSearchKeyData.add(key)
        // The adapter reads mSearchKeyData through the reversed view, so a single notify redraws
        // the chips in the new order.
        mSearchKeyAdapter?.notifyDataSetChanged()

        if (isSearch) {
            // The backing list is cleared directly. That skips the adapter's own notifications,
            // which is why the empty branch calls notifyDataSetChanged before showing the empty
            // view.
            mMomentAdapter?.data?.clear()
            if (list.isEmpty()) {
                mMomentAdapter?.notifyDataSetChanged()
                mMomentAdapter?.setEmptyView(
                    getEmptyView(
                        R.mipmap.moment_ic_empty_search,
                        getString(R.string.moment_empty_search_text)
                    )
                )
            } else {
                mMomentAdapter?.setList(list)
            }
        } else {
            // isSearch false is the load-more path: end the footer's loading state and append the
            // page.
            mBinding.refreshLayout.finishLoadMore(true)
            mMomentAdapter?.addData(list)
        }
        // Once isNoMoreData holds for the returned page, the refresh layout stops offering further
        // load-more.
        if (list.isNoMoreData()) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onSearchMomentError() {
        // A failed search only ends the load-more footer with a failure state; the list stays as
        // it was.
        mBinding.refreshLayout.finishLoadMore(false)
    }

    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        // The like result is turned into a MomentOptEvent (1 for like, 0 for unlike) instead of
        // editing the row here.
        val momentBean = mMomentAdapter?.getItem(position)
        if (momentBean == null) return
        if (isLike) {
            // This screen's onMomentOptEvent and the other subscribers update the row with this id.
            EventBus.getDefault().post(MomentOptEvent(momentBean.id, 1))
        } else {
            EventBus.getDefault().post(MomentOptEvent(momentBean.id, 0))
        }
    }

    override fun onDeleteMomentSuccess(position: Int) {
        // The row was removed by onMomentOptEvent, on the MomentOptEvent 5 the presenter posts first.
    }

    override fun onMomentTopOptSuccess(position: Int) {
        // Pin order changes row positions, so the whole list is fetched again from page 1 instead
        // of patching one row.
        mPageIndex = 1
        mPresenter.searchMoment(mBinding.etSearchKey.str, mPageIndex, true)
    }

    /*       朋友圈操作事件        */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentOptEvent(event: MomentOptEvent) {
        // The return leaves onMomentOptEvent at the first row with a matching id. At most one row
        // changes, and the loop never goes on over a list that removeAt just shortened.
        mMomentAdapter?.data?.forEachIndexed { index, momentBean ->
            if (momentBean.id == event.momentId) {
                updateMomentItem(event.optType, index, momentBean)
                return
            }
        }
    }

    private fun updateMomentItem(optType: Int, index: Int, momentBean: MomentBean) {
        // Maps optType to a row change; types other than 0, 1, 3, 4 and 5 are ignored. Example:
        // praiseCount 4 with optType 1 becomes 5 with isPraise 1, and setData rebinds that row.
        when (optType) {
            1 -> {
                momentBean.isPraise = 1
                momentBean.praiseCount = momentBean.praiseCount + 1
                mMomentAdapter?.setData(index, momentBean)
            }
            0 -> {
                momentBean.isPraise = 0
                momentBean.praiseCount = momentBean.praiseCount - 1
                mMomentAdapter?.setData(index, momentBean)
            }
            3 -> {
                momentBean.commentCount = momentBean.commentCount + 1
                mMomentAdapter?.setData(index, momentBean)
            }
            4 -> {
                momentBean.commentCount = momentBean.commentCount - 1
                mMomentAdapter?.setData(index, momentBean)
            }
            5 -> {
                // Type 5 drops the row at the matched index.
                mMomentAdapter?.removeAt(index)
            }
        }
    }

    /*       好友事件操作        */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(event: FriendOptEvent) {
        /**
         * 收到类型为3的好友事件时，重新搜索刷新朋友圈数据
         */
        if (event.type == 3 && mBinding.etSearchKey.str.length > 0) {
            // Page 1 with isSearch true, so the refreshed results replace the current list.
            mPageIndex = 1
            mPresenter.searchMoment(mBinding.etSearchKey.str, mPageIndex, true)
        }
    }


}
