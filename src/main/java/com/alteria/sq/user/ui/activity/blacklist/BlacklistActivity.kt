/*
 * Menu screen with three entries, each opening BlacklistMemberActivity with an Int under "type":
 * posting gives 1, adding friends gives 2 and commenting gives 3. Every entry has its own
 * one-second guard against repeated taps.
 */
package com.alteria.sq.user.ui.activity.blacklist

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserBlacklistBinding

/**
 * 黑名单类型跳转
 */
class BlacklistActivity : BaseActivity<UserBlacklistBinding>() {

    override fun setLayoutResId() = R.layout.user_blacklist

    override fun createViewBinding(rootView: View) = UserBlacklistBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_blacklist))
    }

    override fun initListener() {
        // 1 秒内的重复点击忽略
        mBinding.run {
            userTvProhibitPostingUser.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The last-click time is stored per view, so tapping a different entry within the
                // same second is not blocked.
                if (Math.abs(elapsedRealtime - it.getLastClickTime()) > 1000L || it is Checkable) {
                    it.setLastClickTime(elapsedRealtime)
                    toBlacklist(1)
                }
            }
            // The numbering does not follow screen order: commenting is 3, while adding friends,
            // listed below it, is 2.
            userTvProhibitCommentUser.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - it.getLastClickTime()) > 1000L || it is Checkable) {
                    it.setLastClickTime(elapsedRealtime)
                    toBlacklist(3)
                }
            }
            userTvProhibitAddFriendUser.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - it.getLastClickTime()) > 1000L || it is Checkable) {
                    it.setLastClickTime(elapsedRealtime)
                    toBlacklist(2)
                }
            }
        }
    }

    /**
     * The type travels in a fresh bundle under the key "type", and jumpTo starts the member screen
     * with it.
     */
    private fun toBlacklist(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        jumpTo(BlacklistMemberActivity::class.java, bundle)
    }
}
