/*
 * Provides one form for both general feedback and reporting a target, with the presenter doing the
 * uploading and submitting. The mode is set by the injected mTargetId and mReportType fields, and
 * initToolbar resolves it once into mIsFeedback. initView and the type list then read that flag,
 * so initToolbar must run before them. The commit button stays enabled only while a type is chosen
 * and the description is non-empty. A click sends images through uploadImg, or submits without
 * images when that is allowed.
 */
package com.alteria.sq.user.ui.activity

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.setHintSize
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.AndroidBug5497Workaround
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserFeedbackBinding
import com.alteria.sq.user.mvp.contract.FeedbackAtContract
import com.alteria.sq.user.mvp.model.FeedbackAtModel
import com.alteria.sq.user.mvp.presenter.FeedbackAtPresenter
import com.alteria.sq.user.ui.adapter.FeedbackTypeAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlin.math.abs

class FeedbackActivity : BaseMvpActivity<UserFeedbackBinding, FeedbackAtPresenter>(),
    FeedbackAtContract.View {
    override fun setLayoutResId(): Int {
        return R.layout.user_feedback
    }

    override fun createViewBinding(rootView: View): UserFeedbackBinding {
        return UserFeedbackBinding.bind(rootView)
    }

    override fun createPresenter(): FeedbackAtPresenter {
        // The presenter gets this activity as its view, so its results come back through
        // FeedbackAtContract.View callbacks.
        return FeedbackAtPresenter(myContext as Context, FeedbackAtModel(), this)
    }

    override fun immersionBarConfig(): ImmersionBar {
        return super.immersionBarConfig()
            .keyboardEnable(true)
    }

    /**
     * Id of the selected feedback type; 0 means nothing is chosen yet, and the text listener keeps
     * the button disabled in that case.
     */
    private var mTypeId = 0
    private var mAdapter: FeedbackTypeAdapter? = null

    @JvmField
    var mReportType: Int = -1

    @JvmField
    var mTargetId: String = ""

    private var mIsFeedback: Boolean = true

    private var mTvCommit: AppCompatTextView? = null

    override fun initToolbar() {
        // Report mode needs both values. For example, id "42" with type 3 means a report, while an
        // empty id, or a type of -1, falls back to feedback.
        mIsFeedback = mTargetId.isEmpty() || mReportType == -1
        this.setPageTitle(if (mIsFeedback) getString(R.string.user_feedback) else getString(R.string.user_report))
        mTvCommit = this.getRightTvMore()
        mTvCommit?.run {
            layoutParams.apply {
                width = UITools.dip2Px(54)
                height = UITools.dip2Px(26)
            }
            setText(R.string.user_commit)
            setTextSize(12f)
            setLayoutParams(layoutParams)
            isEnabled = false
            setTextColor(
                ContextCompat.getColorStateList(
                    myContext as Context,
                    R.color.user_color_commit
                )
            )
            setBackgroundResource(R.drawable.comm_selector_btn_them)
            // Ignore repeated clicks within 1000 ms
            setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignores clicks less than 1000 ms after the last accepted one.
                if (abs(elapsedRealtime - lastClickTime) > 1000L || this is Checkable) {
                    lastClickTime = elapsedRealtime
                    val text = mBinding.userEtDesc.str
                    val mediaBeanList = mBinding.userMgvImage.mediaList
                    val isEmpty = mBinding.userMgvImage.mediaList.isEmpty()
                    // When images are attached, both modes go through uploadImg with every form
                    // value.
                    if (!isEmpty) {
                        mPresenter.uploadImg(
                            mIsFeedback, mediaBeanList, mTargetId, mReportType, mTypeId, text
                        )
                    } else {
                        /**
                         * 反馈可以不上传图片
                         */
                        if (mIsFeedback) {
                            mPresenter.commitFeedback(
                                null,
                                mTypeId,
                                text
                            )
                        } else {
                            // A report with no images shows a warning toast instead of submitting.
                            if (mediaBeanList.isNullOrEmpty())
                                showWaringToast("请上传举报图片")
                            else
                                mPresenter.commitReport(null, mTargetId, mReportType, mTypeId, text)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // Builds the type list from mIsFeedback, so it relies on initToolbar having set the flag.
        initFeedbackTypeRv()

        if (mIsFeedback) {
            mBinding.userTvTypeHint.setText(R.string.user_feedback_type)
            mBinding.userTvDescHint.setText(R.string.user_feedback_desc)
            // In feedback mode the image label reuses the description string, while report mode
            // has its own image label.
            mBinding.userTvImgHint.setText(R.string.user_feedback_desc)
        } else {
            mBinding.userTvTypeHint.setText(R.string.user_report_type)
            mBinding.userTvDescHint.setText(R.string.user_report_desc)
            mBinding.userTvImgHint.setText(R.string.user_report_image)
        }

        // Turns on the add tile in the image grid, which the click handler later reads through
        // mediaList.
        mBinding.userMgvImage.showAdd(this)

        mBinding.userEtDesc.setHintSize(14)

        AndroidBug5497Workaround.assistActivity(this)
    }

    private fun initFeedbackTypeRv() {
        // Copies the presenter's list for the current mode into a mutable list for the adapter.
        mAdapter = FeedbackTypeAdapter(mPresenter.getTypeList(mIsFeedback).toMutableList())
        mBinding.userRvFeedbackType.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mTypeId = mAdapter?.getItem(position)?.typeId ?: 0
            mAdapter?.selectIndex = position
            // Redraws the whole list so the old highlight clears and the new selectIndex is shown.
            mAdapter?.notifyDataSetChanged()
            // A type is now chosen, so only the description decides whether the button is enabled.
            mTvCommit?.isEnabled = mBinding.userEtDesc.str.isNotEmpty()
        }
    }

    override fun initListener() {
        mBinding.userEtDesc.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-checks both conditions on every edit: non-empty text and a chosen type.
                mTvCommit?.isEnabled = (charSequence != null && charSequence.isNotEmpty()) && mTypeId != 0
            }
        })
    }
}
