/*
 * Shows a popup with the current user's avatar and nickname and two buttons. Each button opens a
 * publish screen and then dismisses the popup, and tapping the root dismisses it as well.
 * initPopView fills the profile views from stored user data, and initListener wires the throttled
 * clicks.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopPublishBinding
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.notice.PublishBroadcastActivity
import com.alteria.sq.storage.mmkv.SpUserMgr

import kotlin.math.abs

/**
 * Description: 发布朋友圈
 */
class PublishPop(context: Context) : HiBasePopup<MomentPopPublishBinding>(context) {
    override fun setLayoutResId(): Int = R.layout.moment_pop_publish

    override fun createViewBinding(rootView: View): MomentPopPublishBinding {
        return MomentPopPublishBinding.bind(rootView)
    }

    override fun initPopView() {
        setOverlayStatusbarMode(536870912)
        mBinding.apply {
            // The avatar and nickname are read from SpUserMgr each time the view is initialized.
            momentIvAvatar.loadAvatarUrl(SpUserMgr.getInstance().avatarUrl)
            momentTvNickname.text = SpUserMgr.getInstance().nickname
        }
    }

    override fun initListener() {
        mBinding.let {
            it.momentRlRoot.setOnClickListener { dismiss() }
            val publishMomentView = it.momentIvPublishMoment
            // 防止重复点击，间隔 1000 毫秒
            publishMomentView.setOnClickListener {
                val currentTime = SystemClock.elapsedRealtime()
                // A click goes through only when more than 1000 ms have passed since this view's
                // last accepted click. For example, after an accepted click at 5000, a tap at 5600
                // is ignored and one at 6200 opens the screen. Checkable views skip the check. The
                // time is stored on the view itself, so each button is throttled on its own.
                if (abs(currentTime - publishMomentView.lastClickTime) > 1000L || publishMomentView is Checkable) {
                    publishMomentView.lastClickTime = currentTime
                    jumpTo(MomentCategoryActivity::class.java)
                    dismiss()
                }
            }

            val publishNoticeView = it.momentIvPublishNotice
            publishNoticeView.setOnClickListener {
                val currentTime = SystemClock.elapsedRealtime()
                // This uses the same throttle as the moment button, with its own stored time.
                if (abs(currentTime - publishNoticeView.lastClickTime) > 1000L || publishNoticeView is Checkable) {
                    publishNoticeView.lastClickTime = currentTime
                    jumpTo(PublishBroadcastActivity::class.java)
                    dismiss()
                }
            }
        }
    }
}
