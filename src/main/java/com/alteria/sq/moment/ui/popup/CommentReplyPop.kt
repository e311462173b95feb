/*
 * Shows the replies under one comment in a bottom popup, loads them from the server a page at a
 * time, and lets the user open options for a reply or write a new one. A caller first calls
 * setCommentInfo, which stores the parent comment and loads page 1. Scrolling to the end loads
 * further pages through loadReply. Tapping a reply opens CommentOptPop with this popup as its
 * listener, so a deletion comes back to onDeleteComment and is passed on as a reply id. Text typed
 * in CommentInputPop is only forwarded to mListener, and the caller hands the new reply back
 * through addNewReply.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.ext.lastItemClickTime
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.databinding.MomentPopCommentReplyBinding
import com.alteria.sq.moment.ui.adapter.CommentReplyAdapter
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp
import rxhttp.RxHttpPlugins

/**
 * Des:评论回复弹窗
 */
class CommentReplyPop(context: Context) : HiBasePopup<MomentPopCommentReplyBinding>(context), CommentInputPop.OnInputCommentListener,
    CommentOptPop.OnCommentOptListener {
    interface OnCommentReplyOptLister {
        fun onDeleteReply(replyId: String)
    }

    /**
     * The parent comment and its index in the caller's list are both set by setCommentInfo. They
     * are reused for new input and for paging, so they must be set before the user clicks the
     * input row or scrolls.
     */
    private var mCommentInfo: CommentBody? = null
    private var mCommentIndex: Int = -1
    private var mListener: CommentInputPop.OnInputCommentListener? = null
    /**
     * Holds the last page requested and starts at 1. Each load-more raises it, and a failed
     * load-more lowers it again.
     */
    private var mPageIndex: Int = 1
    private var mOnCommentReplyOptLister: OnCommentReplyOptLister? = null

    /**
     * Holds only the first page of replies; later pages are appended straight to the adapter.
     */
    val mData = arrayListOf<CommentBody>()

    var mAdapter: CommentReplyAdapter? = null

    private var mLayoutManager: LinearLayoutManager? = null

    override fun createViewBinding(rootView: View): MomentPopCommentReplyBinding {
        return MomentPopCommentReplyBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_comment_reply
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
        // The popup takes 68% of the screen height, so a 2000 px screen gives a 1360 px popup.
        setHeight((UITools.getScreenHeight() * 0.68).toInt())
        setAdjustInputMethod(false)
        hideKeyboardOnShow(true)
    }

    /**
     * Reads mBinding, so the view binding must already exist. This first load is always a refresh
     * of page 1, because mPageIndex starts at 1 and only load-more raises it.
     */
    fun setCommentInfo(commentInfo: CommentBody, commentIndex: Int): CommentReplyPop {
        mCommentInfo = commentInfo
        mCommentIndex = commentIndex
        mBinding.tvReplyText.text = getString(R.string.moment_reply_count_x, commentInfo.replyCount)
        loadReply(commentInfo.id, mPageIndex, true)
        return this
    }

    override fun initPopView() {
        initCommentReplyRv()
    }


    fun setOnInputCommentListener(listener: CommentInputPop.OnInputCommentListener): CommentReplyPop {
        mListener = listener
        return this
    }

    fun setOnCommentReplyOptLister(listener: OnCommentReplyOptLister): CommentReplyPop {
        mOnCommentReplyOptLister = listener
        return this
    }

    private fun initCommentReplyRv() {
        mAdapter = CommentReplyAdapter()
        mLayoutManager = LinearLayoutManager(context)
        mBinding.rvReplyList.layoutManager = mLayoutManager
        mBinding.rvReplyList.adapter = mAdapter
        val adapter: BaseQuickAdapter<*, *>? = mAdapter
        // Ignore repeated clicks within 1200 ms
        adapter?.setOnItemClickListener { _, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            val lastTime = view.lastItemClickTime
            // The last click time is stored on each item view, so the 1200 ms window applies to
            // each view separately. An adapter that implements Checkable skips the check.
            if (Math.abs(currentTime - lastTime) > 1200 || adapter is Checkable) {
                view.lastItemClickTime = currentTime
                mAdapter?.getItem(position)?.let {
                    // The delete option is shown when the reply's author is the current user or
                    // when UserUtils.mySelfIsQz() returns true.
                    val isDelete = it.userId == SpUserMgr.getInstance().userId || UserUtils.mySelfIsQz()
                    CommentOptPop(context)
                        .setCommentInfo(it, position)
                        .setOnCommentOptListener(this)
                        .setShowDeleteView(isDelete)
                        .hideReplyView()
                        .showPopupWindow()
                }
            }
        }
    }

    /**
     * commentIndex is the adapter position that was passed to CommentOptPop when the reply was
     * tapped. That row is removed here before the owner is told the reply's id.
     */
    override fun onDeleteComment(commentIndex: Int, commentInfo: CommentBody) {
        mAdapter?.removeAt(commentIndex)
        mOnCommentReplyOptLister?.onDeleteReply(commentInfo.id)
    }

    override fun onReportComment(commentIndex: Int, commentInfo: CommentBody) {
        JumpToUtils.report(1, commentInfo.userId)
    }

    override fun onReplyComment(commentIndex: Int, commentInfo: CommentBody) {

    }

    override fun initListener() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.rlComment.setOnClickListener {
            // mCommentInfo must already be set at this point. The input popup reports back through
            // onInputComment below.
            CommentInputPop(context).setReportInfo(mCommentInfo!!, mCommentIndex).setOnInputCommentListener(this).showPopupWindow()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page number advances before the request is sent, and a failed request rolls it
            // back.
            mPageIndex++
            loadReply(mCommentInfo!!.id, mPageIndex, false)
        }
    }

    /**
     * Inserts the new reply at the top of the list and scrolls there, so it is visible right away.
     */
    fun addNewReply(commentInfo: CommentBody) {
        mCommentInfo?.let {
            // mCommentInfo is the caller's own object, and the caller counts the new reply in it.
            mBinding.tvReplyText.text = getString(R.string.moment_reply_count_x, it.replyCount + 1)
        }
        mAdapter?.addData(0, commentInfo)
        mLayoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun onInputComment(text: String, type: Int, commentInfo: CommentBody?, commentIndex: Int) {
        mListener?.onInputComment(text, type, commentInfo, commentIndex)
    }

    override fun initPopData() {
        GlideLoad.getInstance().loadAvatar(context, SpUserMgr.getInstance().avatarUrl, mBinding.momentIvAvatar)
    }

    /**
     * Requests one page of replies for commentId. The tag lets onDestroy cancel any pending call.
     * A refresh replaces the whole list, while a load-more appends the page and closes the loading
     * footer.
     */
    private fun loadReply(commentId: String, pageIndex: Int, isRefresh:Boolean) {
        RxHttp.postEncryptJson(UrlContract.Moment.COMMENT_REPLY_LIST)
            .add("dataId", commentId)
            .add("page", pageIndex)
            .tag(UrlContract.Moment.COMMENT_REPLY_LIST)
            .asResultResponseList(CommentBody::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OnHttpObserver<MutableList<CommentBody>?>() {
                override fun onSuccess(response: MutableList<CommentBody>?) {
                    response?.let {
                        if (isRefresh) {
                            mData.clear()
                            mData.addAll(it)
                            mAdapter?.setList(mData)
                        } else {
                            mAdapter?.addData(it)
                            mBinding.refreshLayout.finishLoadMore()
                        }

                        // A page with fewer than 20 items is treated as the last one. For example,
                        // 13 replies stop further loads, while exactly 20 allow another request.
                        if (it.isEmpty() || it.size < 20) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Only a failed load-more changes the paging state, so a failed first load keeps
                // page 1. Server failures also show a warning.
                override fun onFailed(code: Int, msg: String) {
                    if (!isRefresh) {
                        mPageIndex--
                        mBinding.refreshLayout.finishLoadMore(false)
                    }
                    showHttpWarning(code, msg)
                }

                // Errors roll the page back the same way but show no warning.
                override fun onError(throwable: Throwable) {
                    if (!isRefresh) {
                        mPageIndex--
                        mBinding.refreshLayout.finishLoadMore(false)
                    }
                }

            })
    }

    /**
     * Cancels every request carrying the reply-list tag before the base class tears down, so
     * pending page loads are dropped with the popup.
     */
    override fun onDestroy() {
        RxHttpPlugins.cancelAll(UrlContract.Moment.COMMENT_REPLY_LIST)
        super.onDestroy()
    }
}
