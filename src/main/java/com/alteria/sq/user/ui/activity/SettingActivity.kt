/*
 * Settings screen: a logout confirmation, a blacklist entry, a stored video autoplay switch, and
 * message and cache items. The autoplay switch starts from the stored flag and writes every change
 * back. Logout runs only after the user confirms in HiTipsPop. It then logs out of the IM SDK and,
 * in either callback, clears the stored user, opens the login route and finishes every activity.
 */
package com.alteria.sq.user.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserActivitySettingBinding
import com.alteria.sq.user.ui.activity.blacklist.BlacklistActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 设置页面
 *
 */
class SettingActivity : BaseActivity<UserActivitySettingBinding>() {
    override fun setLayoutResId(): Int {
        return R.layout.user_activity_setting
    }

    override fun createViewBinding(rootView: View): UserActivitySettingBinding {
        return UserActivitySettingBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_setting))
    }

    override fun initView() {
        // The blacklist entry keeps its layout visibility unless UserUtils.mySelfIsQz() is true;
        // this code never hides it.
        if (UserUtils.mySelfIsQz()) {
            mBinding.userTvBlacklist.visibility = View.VISIBLE
        }
        mBinding.userTbVideoAutoPlay.setToggle(SpUserMgr.getInstance().isAutoPlayVideo)
    }

    override fun initListener() {
        val items = mBinding
        items.userTvLogout.setOnClickListener {
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.user_logout_msg)
                .setOnOkClickListener {
                    logout()
                }
                .showPopupWindow()
        }
        items.userTvBlacklist.setOnClickListener {
            jumpTo(BlacklistActivity::class.java)
        }
        items.userTbVideoAutoPlay.setOnClickListener {
            // The new state is the inverse of what the view shows. It is applied to the view and
            // then persisted, so the stored flag follows the last tap.
            val toggle = !items.userTbVideoAutoPlay.toggleStatus
            items.userTbVideoAutoPlay.setToggle(toggle)
            SpUserMgr.getInstance().saveAutoPlayVideo(toggle)
        }
        items.userTbMsgNotice.setOnClickListener {
            showSuccessToast("敬请期待")
        }
        items.userTvClearCache.setOnClickListener { v ->
            showLoadingRes(R.string.user_loading_clear)
            // The loading dialog stays up for a fixed 5000 ms before the success toast. The delay
            // is posted on the tapped view, so it runs on the main thread.
            v.postDelayed({
                hideLoading()
                showSuccessToast(getString(R.string.user_clear_success))
            }, 5000)
        }
    }

    private fun logout() {
        // Stored user data is cleared, the login page opened and all activities finished once the
        // IM logout completes, whether it succeeds or fails.
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                SpUserMgr.getInstance().clear()
                ARouter.getInstance().build("/login/loginAt").navigation()
                ActivityManager.INSTANCE.finishAllActivity()
            }
            override fun onError(code: Int, desc: String?) {
                // The error code and description are dropped; a failed IM logout takes the same
                // local cleanup path as a successful one.
                onSuccess()
            }
        })
    }
}
