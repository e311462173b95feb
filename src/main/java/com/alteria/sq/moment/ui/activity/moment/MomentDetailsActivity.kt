/*
 * Shows one moment (a post) with its author, text, image grid or looping video, like count and a
 * paged comment list, and lets the user like, comment, reply, report, share and delete. The moment
 * arrives either as a serialized MomentBean in the bundle or only as an id, in which case the
 * presenter fetches the details. Presenter callbacks update the shared mMomentInfo and then redraw
 * the views. The comment popups report back through the listener interfaces this class implements.
 * Count changes are also posted on EventBus as MomentOptEvent with an operation code.
 */
package com.alteria.sq.moment.ui.activity.moment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.ext.loadMoment
import com.alteria.sq.good.ext.setOnItemChildSingleClickListener
import com.alteria.sq.good.ext.setOnItemSingleClickListener
import com.alteria.sq.good.ext.setOnSingleClickListener
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.good.ui.widget.ninegridview.NineGridViewAdapter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.MomentCommentBean
import com.alteria.sq.moment.databinding.MomentActivityMomDetailsBinding
import com.alteria.sq.moment.mvp.contract.MomentDetailsAtContract
import com.alteria.sq.moment.mvp.model.MomentDetailsAtModel
import com.alteria.sq.moment.mvp.presenter.MomentDetailsAtPresenter
import com.alteria.sq.moment.ui.adapter.MomentCommentAdapter
import com.alteria.sq.moment.ui.popup.CommentInputPop
import com.alteria.sq.moment.ui.popup.CommentOptPop
import com.alteria.sq.moment.ui.popup.CommentReplyPop
import com.alteria.sq.moment.ui.popup.MomentOptPop
import com.alteria.sq.moment.utils.DateUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's View contract and three popup listener interfaces, so every popup
 * created here calls back into this activity directly.
 */
class MomentDetailsActivity : BaseMvpActivity<MomentActivityMomDetailsBinding, MomentDetailsAtPresenter>(),
    MomentDetailsAtContract.View, CommentInputPop.OnInputCommentListener, CommentOptPop.OnCommentOptListener,
    CommentReplyPop.OnCommentReplyOptLister {

    /**
     * These views come from findViewById in initView rather than from the binding, so they stay
     * null until then and every use is a safe call.
     */
    private var mTvCommentCount: AppCompatTextView? = null
    private var mTvLickCount: AppCompatTextView? = null
    private var mIvLike: AppCompatImageView? = null
    private var mVideoView: StandardGSYVideoPlayer? = null
    /**
     * Created only for video moments, with isEnable set to false; its only use is resolveByClick
     * on the fullscreen button.
     */
    private var mOrientationUtils: OrientationUtils? = null
    var mCommentAdapter: MomentCommentAdapter? = null
    /**
     * Page passed to loadCommentList; it starts at 1 and is set back to 1 before the full reload
     * that follows a reply deletion.
     */
    private var mPageIndex = 1
    /**
     * Refreshed pages are copied here before being handed to setList; pages loaded with isRefresh
     * false go only through addData.
     */
    private val mCommentData = ArrayList<CommentBody>()
    /**
     * Empty means no id is known; it is filled from the bundle or intent, then overwritten with
     * the loaded bean's id in setMomentInfo.
     */
    var mMomentId = ""
    /**
     * Holds the counts and like state; the callbacks that use !! rely on it being set by
     * initBundle or onGetMomentDetails first.
     */
    var mMomentInfo: MomentBean? = null

    /**
     * Kept so onCommentSuccess can push a new reply into the reply popup while it is open.
     */
    var mCommentReplyPop: CommentReplyPop? = null
    /**
     * False until setUserInfo runs; decides whether CommentOptPop shows its delete option.
     */
    var mIsDeleteComment: Boolean = false

    override fun createPresenter(): MomentDetailsAtPresenter = MomentDetailsAtPresenter(myContext, MomentDetailsAtModel(), this)
    override fun setLayoutResId(): Int = R.layout.moment_activity_mom_details

    override fun createViewBinding(rootView: View): MomentActivityMomDetailsBinding  {
        return MomentActivityMomDetailsBinding.bind(rootView)
    }

    override fun userToolbar(): Boolean = false

    override fun immersionBarConfig(): ImmersionBar = super.immersionBarConfig().statusBarView(R.id.statusBarView)

    override fun initBundle(bundle: Bundle?) {
        // Lookup order is bundle, then intent extra, then the current value. getString with a
        // default never returns null, so a non-null bundle that lacks "moment_id" yields "" and
        // the intent extra is read only when the bundle itself is null.
        mMomentId = bundle?.getString("moment_id", mMomentId) ?: intent.getStringExtra("moment_id") ?: mMomentId
        // Needs either a serialized bean or a non-empty id; with neither it warns and finishes,
        // and the return skips the bean parsing below.
        if (bundle?.getSerializable("moment_info") == null && mMomentId.isEmpty()) {
            showBundleWaringMsg()
            finish()
            return
        }

        bundle?.let {
            it.getSerializable("moment_info")?.apply {
                // An unchecked cast: a "moment_info" extra of any other type throws
                // ClassCastException here.
                mMomentInfo = this as MomentBean
                HiLog.d("动态详情    ${Gson().toJson(mMomentInfo)}")
            }
        }
    }

    override fun initToolbar() {
        mBinding.ivPageBack.setOnClickListener { finish()  }
        mBinding.ivMore.visibility = View.VISIBLE
        // The more button does nothing until mMomentInfo is known; the delete entry depends on
        // UserUtils.isDeleteMoment for the author's id.
        mBinding.ivMore.setOnClickListener {
            mMomentInfo?.let { bean ->
                MomentOptPop(this, bean.userId).apply {
                    setShowDeleteView(UserUtils.isDeleteMoment(mMomentInfo?.userId))
                    setOnDeleteMomentListener {
                        // Deleting the moment needs confirmation in HiTipsPop; the request is sent
                        // only from its OK handler.
                        HiTipsPop(myContext)
                            .setTitle()
                            .setMessageRes(R.string.moment_delete_moment_msg)
                            .setOnOkClickListener {
                                mPresenter.deleteMoment(mMomentInfo!!.id)
                            }
                            .showPopupWindow()
                    }
                }.showPopupWindow()
            }
        }
    }

    override fun initView() {
        mTvCommentCount = findViewById(R.id.moment_tvComment)
        mTvLickCount = findViewById(R.id.moment_tvLikeCount)
        mIvLike = findViewById(R.id.moment_ivLikeStatus)
        // Opens an input popup with no target comment; the text comes back through onInputComment.
        mTvCommentCount?.setOnSingleClickListener {
            CommentInputPop(this)
                .setOnInputCommentListener(this)
                .showPopupWindow()
        }
        initMomentCommentRv()

        mBinding.momentIvMyAvatar.loadAvatarUrl(SpUserMgr.getInstance().avatarUrl)
    }

    private fun initMomentCommentRv() {
        mCommentAdapter = MomentCommentAdapter()
        mBinding.momentRvComment.adapter = mCommentAdapter
        // Tapping a comment row opens CommentOptPop with that comment and its adapter position,
        // which comes back in onDeleteComment, onReplyComment or onReportComment.
        mCommentAdapter?.setOnItemSingleClickListener { _, _, position ->
            mCommentAdapter?.getItem(position)?.let { comment ->
                CommentOptPop(this).setCommentInfo(comment, position).setShowDeleteView(mIsDeleteComment)
                    .setOnCommentOptListener(this)
                    .showPopupWindow()
            }
        }

        // Registers llReply so that the child click listener below receives taps on it.
        mCommentAdapter?.addChildClickViewIds(R.id.llReply)
        mCommentAdapter?.setOnItemChildSingleClickListener { _, view, position ->
            if (view.id == R.id.llReply) {
                mCommentAdapter?.getItem(position)?.let { comment ->
                    mCommentReplyPop = CommentReplyPop(this).setCommentInfo(comment, position)
                        .setOnCommentReplyOptLister(this).setOnInputCommentListener(this)
                    mCommentReplyPop?.showPopupWindow()
                }
            }
        }
    }

    override fun onDeleteReply(replyId: String) {
        // The true flag marks a reply; position 0 is passed because a reply deletion reloads the
        // list instead of removing a row.
        mPresenter.deleteMomentComment(true, replyId, 0)
    }

    override fun onDeleteComment(commentIndex: Int, commentInfo: CommentBody) {
        HiTipsPop(myContext).setTitle()
            .setMessageRes(R.string.moment_delete_comment_msg)
            .setOkBtnTextColor(R.color.color_red_DD0213)
            .setOnOkClickListener {
                // Top-level comment deletion happens only after confirmation; commentIndex comes
                // back in onDeleteMomentCommentSuccess to remove that row.
                mPresenter.deleteMomentComment(false, commentInfo.id, commentIndex)
            }
            .showPopupWindow()
    }

    override fun onReplyComment(commentIndex: Int, commentInfo: CommentBody) {
        // The input popup gets the comment and its index, which it hands back to onInputComment.
        CommentInputPop(this).setReportInfo(commentInfo, commentIndex)
            .setOnInputCommentListener(this)
            .showPopupWindow()
    }

    override fun onReportComment(commentIndex: Int, commentInfo: CommentBody) {
        // 举报
        JumpToUtils.report(1, commentInfo.userId)
    }

    /**
     * A deleted reply triggers a refresh of page 1, because the row that holds it is not tracked.
     * A deleted comment is removed locally instead: with commentCount 5 the count becomes 4, op 4
     * is posted, both count views show 4 and the row at position is removed.
     */
    override fun onDeleteMomentCommentSuccess(isReply: Boolean, position: Int) {
        if (isReply) {
            mPageIndex = 1
            mPresenter.loadCommentList(mMomentId, mPageIndex, true)
        } else {
            mMomentInfo!!.commentCount = mMomentInfo!!.commentCount - 1
            EventBus.getDefault().post(MomentOptEvent(mMomentInfo!!.id, 4))
            mBinding.tvCommentCount.text = getString(R.string.moment_comment_count_x, mMomentInfo!!.commentCount)
            mTvCommentCount?.text = mMomentInfo!!.commentCount.toString()
            mCommentAdapter?.removeAt(position)
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.moment_llLike).setOnSingleClickListener {
            mMomentInfo?.let { bean ->
                mPresenter.momentLike(bean.id, if (bean.isPraise != 1) 1 else 0)
            }
        }
        mBinding.rlComment.setOnSingleClickListener {
            CommentInputPop(this)
                .setOnInputCommentListener(this)
                .showPopupWindow()
        }
        findViewById<View>(R.id.tvShare).setOnSingleClickListener {
            mMomentInfo?.let { bean ->
                JumpToUtils.shareMoment(bean.id)
            }
        }
    }

    /**
     * 评论或回复评论
     * @param type Int 1 评论  2  回复评论
     * @param commentIndex Int    回复评论的位置
     */
    override fun onInputComment(text: String, type: Int, commentInfo: CommentBody?, commentIndex: Int) {
        // Request body keys are momentId, content, dataId and oper; dataId and oper depend on the
        // type.
        val params = HashMap<String, Any?>()
        // If the bean has not loaded yet, a toast is shown and nothing is sent.
        val momentInfo = mMomentInfo ?: run { showWaringToast(getString(R.string.moment_show_error)); return }
        params["momentId"] = momentInfo.id
        params["content"] = text
        // Type 2 is a reply: dataId is the comment id and oper is 2, and commentIndex is passed so
        // the success callback can update that row. A missing commentInfo only shows a toast.
        if (type == 2) {
            if (commentInfo != null) {
                params["dataId"] = commentInfo.id
                params["oper"] = 2
                mPresenter.momentComment(2, commentIndex, params)
            } else {
                showWaringToast(getString(R.string.moment_show_error))
            }
        } else {
            // Any other type is a top-level comment on the moment itself; position 0 matches the
            // row the new comment is inserted at.
            params["dataId"] = momentInfo.id
            params["oper"] = 1
            mPresenter.momentComment(1, 0, params)
        }
    }

    override fun initData() {
        // With a bean from the bundle, the page renders at once and loads comments by the bean's
        // id; otherwise both the details and the comments are requested by mMomentId.
        if (mMomentInfo != null) {
            setUserInfo()
            setMomentInfo()

            mPresenter.loadCommentList(mMomentInfo!!.id, mPageIndex, true)
        } else {
            mPresenter.getMomentDetails(mMomentId)
            mPresenter.loadCommentList(mMomentId, mPageIndex, true)
        }
    }

    override fun onGetMomentDetails(momentBean: MomentBean) {
        // Replaces the bean and renders it the same way initData does for a bundled bean.
        mMomentInfo = momentBean
        setUserInfo()
        setMomentInfo()
    }

    private fun setUserInfo() {
        mMomentInfo?.apply {
            // Comments can be deleted by the moment's author or when UserUtils.mySelfIsQz() is
            // true.
            mIsDeleteComment = (SpUserMgr.getInstance().userId == userId) || UserUtils.mySelfIsQz()
            // Avatar and nickname are set only when non-empty, so otherwise the layout's defaults
            // stay.
            if (!this.avatarUrl.isNullOrEmpty()) {
                mBinding.momentIvAvatar.loadAvatarUrl(mMomentInfo!!.avatarUrl)
            }
            if (!this.nickName.isNullOrEmpty()) {
                mBinding.momentTvNickname.text = mMomentInfo!!.nickName
            }
            mBinding.momentIvUserRole.setImageResource(UserUtils.getUserRoleIcon(mMomentInfo!!.role))
        }
    }

    private fun setMomentInfo() {
        mMomentInfo?.apply {
            // Keeps mMomentId in step with the loaded bean so later requests use the same id.
            mMomentId = id

            // Date and time are formatted separately from the same createTime.
            mBinding.momentTvPublishDate.text = DateUtils.momentDateStr(mMomentInfo!!.createTime)
            mBinding.momentTvPublishTime.text = DateUtils.momentTimeStr(mMomentInfo!!.createTime)

            mTvCommentCount?.text = mMomentInfo!!.commentCount.toString()

            mBinding.tvCommentCount.text = getString(R.string.moment_comment_count_x, mMomentInfo!!.commentCount)

            // The text view is hidden when content is null or empty.
            if (mMomentInfo?.content.isNullOrEmpty()) {
                mBinding.momentTvText.visibility = View.GONE
            } else {
                mBinding.momentTvText.visibility = View.VISIBLE
                mBinding.momentTvText.text = mMomentInfo!!.content
            }

            val isNullMedia = mMomentInfo?.mediaList.isNullOrEmpty()
            HiLog.d("动态详情    ---   $isNullMedia")
            // The media area shows only for a non-empty mediaList; mediaType 1 fills the image
            // grid, 2 sets up the video, and any other value leaves the area visible without
            // touching either child.
            if (!mMomentInfo?.mediaList.isNullOrEmpty()) {
                HiLog.d("动态详情    有图片 或 者视频")
                mBinding.momentRlMedia.visibility = View.VISIBLE
                if (mMomentInfo?.mediaType == 1) {
                    HiLog.d("动态详情    有图片      11111111")
                    val momentNineGridView = findViewById<NineGridView<String>>(R.id.moment_gvImage)
                    momentNineGridView.visibility = View.VISIBLE

                    val photoList = ArrayList<String>()
                    // Each media item's key is used as the image source for one grid cell.
                    mMomentInfo!!.mediaList!!.forEach {
                        photoList.add(it.key)
                    }

                    // Each cell loads its image through loadMoment.
                    momentNineGridView.adapter = object : NineGridViewAdapter<String>() { override fun loadingWayImg(context: Context, imageView: RoundedImageView, t: String) = imageView.loadMoment(t) }
                    momentNineGridView.setData(photoList)
                } else if (mMomentInfo?.mediaType == 2) {
                    HiLog.d("动态详情    者视频   222222222")
                    mBinding.momentCvVideo.visibility = View.VISIBLE
                    mVideoView = mBinding.momentVideoView
                    mVideoView?.apply {
                        mOrientationUtils = OrientationUtils(this@MomentDetailsActivity, this).apply {
                            isEnable = false
                        }

                        // Only the first media item is played; its key is the video source, with
                        // caching on and an empty title.
                        val videoCover = mMomentInfo!!.mediaList!!.first()
                        setUp(videoCover.key, true, "")

                        isLooping = true

                        backButton?.visibility = View.GONE

                        // The fullscreen button runs the orientation helper and then opens window
                        // fullscreen with the action bar and status bar flags both true.
                        fullscreenButton.setOnClickListener {
                            mOrientationUtils?.resolveByClick()
                            // 直接横屏
                            startWindowFullscreen(this@MomentDetailsActivity, true, true)
                        }

                        // Playback starts as soon as the video is set up.
                        startPlayLogic()
                    }
                }
            } else {
                mBinding.momentRlMedia.visibility = View.GONE
            }
            // Like count and like state are rendered last, for every media type.
            mTvLickCount?.text = praiseCount.toString()
            setLikeView(mMomentInfo?.isPraise == 1)
        }
    }

    /**
     * Liked shows the filled icon with the theme text colour; otherwise the plain icon with grey
     * text.
     */
    private fun setLikeView(isLike: Boolean) {
        if (isLike) {
            mIvLike?.setImageResource(R.mipmap.moment_ic_liked)
            mTvLickCount?.setTextColor(UITools.getColor(R.color.text_color_them))
        } else {
            mIvLike?.setImageResource(R.mipmap.moment_ic_like)
            mTvLickCount?.setTextColor(UITools.getColor(R.color.text_color_888888))
        }
    }

    /**
     * Updates the local bean instead of reloading: with praiseCount 10, a like posts op 1, sets
     * isPraise to 1 and shows 11; an unlike posts op 0 and shows 9.
     */
    override fun onMomentLikeSuccess(isLike: Boolean) {

        if (isLike) {
            EventBus.getDefault().post(MomentOptEvent(mMomentInfo!!.id, 1))
            mMomentInfo?.isPraise = 1
            mMomentInfo!!.praiseCount++
        } else {
            EventBus.getDefault().post(MomentOptEvent(mMomentInfo!!.id, 0))
            mMomentInfo?.isPraise = 0
            mMomentInfo!!.praiseCount--
        }

        mTvLickCount?.text = mMomentInfo!!.praiseCount.toString()
        setLikeView(isLike)
    }

    override fun onLoadCommentList(info: MomentCommentBean, isRefresh: Boolean) {
        // A refresh replaces the whole list; otherwise the page is appended to the adapter.
        if (isRefresh) {
            mCommentData.clear()
            mCommentData.addAll(info.list)
            mCommentAdapter?.setList(mCommentData)
        } else {
            mCommentAdapter?.addData(info.list)
        }
    }

    override fun onCommentSuccess(commentType: Int, position: Int, commentInfo: CommentBody) {
        // A new comment is inserted at the top, op 3 is posted and both count views go up by one.
        if (commentType == 1) {
            mCommentAdapter?.addData(0, commentInfo)
            EventBus.getDefault().post(MomentOptEvent(mMomentInfo!!.id, 3))
            mMomentInfo!!.commentCount = mMomentInfo!!.commentCount + 1
            mBinding.tvCommentCount.text = getString(R.string.moment_comment_count_x, mMomentInfo!!.commentCount)
            mTvCommentCount?.text = mMomentInfo!!.commentCount.toString()
        } else {
            // For a reply, the open reply popup also gets the new entry.
            mCommentReplyPop?.apply {
                if (isShowing) {
                    addNewReply(commentInfo)
                }
            }
            // The row at position takes the new reply as its replyInfo and one more replyCount,
            // and setData redraws it.
            mCommentAdapter?.getItem(position)?.apply {
                replyInfo = commentInfo
                replyCount += 1
                mCommentAdapter?.setData(position, this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Video pause and resume follow the activity's pause and resume.
        mVideoView?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mVideoView?.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players when the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // Clears the player's callbacks before the activity closes.
        mVideoView?.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
