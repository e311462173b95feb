/*
 * Lets the user write a broadcast with a title, body text and optional images, and sends it
 * through the presenter. The toolbar's right text view is restyled as a "publish" button that
 * starts disabled. Watchers on both inputs enable it only while both the title and the text are
 * non-empty. A click is ignored within 1000 ms of the last accepted one. Otherwise it calls
 * uploadImg when the image grid holds media, or publishNotice with null in place of images when it
 * does not.
 */
package com.alteria.sq.moment.ui.activity.notice

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.setHintSize
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPublishBroadcastBinding
import com.alteria.sq.moment.mvp.contract.PublishBroadcastAtContract
import com.alteria.sq.moment.mvp.model.PublishBroadcastAtModel
import com.alteria.sq.moment.mvp.presenter.PublishBroadcastAtPresenter

/**
 * 发布广播
 */
class PublishBroadcastActivity :
    BaseMvpActivity<MomentPublishBroadcastBinding, PublishBroadcastAtPresenter>(),
    PublishBroadcastAtContract.View {

    /**
     * Set from rightTvMore in initToolbar; its enabled state is changed only by the text watchers.
     */
    private var mTvNext: AppCompatTextView? = null

    override fun createPresenter(): PublishBroadcastAtPresenter {
        return PublishBroadcastAtPresenter(this, PublishBroadcastAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_publish_broadcast
    }

    override fun createViewBinding(rootView: View): MomentPublishBroadcastBinding {
        return MomentPublishBroadcastBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.moment_publish_notice_a))
        mTvNext = rightTvMore
        // The existing params are changed to 54 by 26 dp and assigned back inside the block below,
        // so the new size takes effect.
        val layoutParams = mTvNext?.layoutParams
        layoutParams?.width = UITools.dip2Px(54)
        layoutParams?.height = UITools.dip2Px(26)
        mTvNext.run {
            this?.setText(R.string.moment_publish)
            this?.setTextSize(12F)
            this?.layoutParams = layoutParams
            // Starts disabled; it becomes clickable only after both inputs hold text.
            this?.isEnabled = false
            this?.setTextColor(ContextCompat.getColorStateList(myContext, R.color.moment_selector_text_next))
            this?.setBackgroundResource(R.drawable.moment_selector_btn_next)
        }
        mTvNext?.let { tvNext ->
            tvNext.setOnClickListener {
                // 1000ms 内的重复点击不处理
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // lastClickTime changes only on an accepted click. Example: clicks at 5000 ms and
                // 5600 ms give a gap of 600, so the second is ignored; a click at 6100 ms gives a
                // gap of 1100 from 5000 and is accepted.
                if (Math.abs(elapsedRealtime - tvNext.lastClickTime) > 1000L || tvNext is Checkable) {
                    tvNext.lastClickTime = elapsedRealtime
                    // The choice depends only on whether the image grid has media. Title and text
                    // are passed as the current strings on both paths.
                    if (mBinding.momentImageGrid.mediaList.isNotEmpty()) {
                        mPresenter.uploadImg(mBinding.momentImageGrid.mediaList, mBinding.etTitle.str,
                            mBinding.momentEtNoticeText.str)
                    } else {
                        mPresenter.publishNotice(null, mBinding.etTitle.str, mBinding.momentEtNoticeText.str)
                    }
                }
            }
        }
    }

    override fun initView() {
        mBinding.momentImageGrid.setActivity(this)
    }

    override fun initListener() {
        // 对广播文本输入框的提示文本的大小进行设置
        mBinding.momentEtNoticeText.setHintSize(13)
        // 广播标题监听
        mBinding.etTitle.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both watchers check both fields, so an edit to either re-checks the pair. For
                // example, title "A" with empty text keeps the button disabled.
                mTvNext?.isEnabled = mBinding.etTitle.str.isNotEmpty()
                        && mBinding.momentEtNoticeText.str.isNotEmpty()
            }
        })
        // 广播内容监听
        mBinding.momentEtNoticeText.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mTvNext?.isEnabled = mBinding.etTitle.str.isNotEmpty()
                        && mBinding.momentEtNoticeText.str.isNotEmpty()
            }
        })
    }
}
