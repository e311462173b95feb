/*
 * Lets the user edit a friend's remark. The input is prefilled from mRemark, and the toolbar
 * confirm button is enabled only while the input has text. A click saves the remark on the server
 * first, and only after that succeeds does it set the same remark in the IM SDK. The loading
 * indicator shown on subscribe stays up across both calls. It is hidden on any failure, or on
 * final success, which also posts a FriendOptEvent and closes the screen.
 */
package com.alteria.sq.friend.ui.activity

import android.os.SystemClock
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.friend.R
import com.alteria.sq.friend.databinding.FriendSettingRemarkBinding
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 设置好友备注
 */
class SettingRemarkActivity : BaseActivity<FriendSettingRemarkBinding>() {

    override fun setLayoutResId() = R.layout.friend_setting_remark

    override fun createViewBinding(rootView: android.view.View) = FriendSettingRemarkBinding.bind(rootView)

    /**
     * Filled by the generated injector from the "user_id" extra and stays "" when that extra is
     * absent. It is sent as toUser to the server and as userID to the IM SDK.
     */
    @JvmField
    var mUserId: String = ""

    /**
     * Filled from the "remark" extra and used only to prefill the input.
     */
    @JvmField
    var mRemark: String? = null

    private var mTvNext: AppCompatTextView? = null

    override fun initToolbar() {
        setPageTitle(getString(R.string.friend_setting_remark))
        mTvNext = rightTvMore
        mTvNext?.apply {
            // The sizes are given in dp and converted to px, and the edited params are applied by
            // setLayoutParams below.
            UITools.dip2Px(54).let { layoutParams.width = it }
            UITools.dip2Px(26).let { layoutParams.height = it }
            setText(R.string.comm_ok)
            textSize = 12f
            setLayoutParams(layoutParams)
            // The button starts disabled, and the text watcher in initListener enables it once the
            // input is non-empty.
            isEnabled = false
            setTextColor(
                ContextCompat.getColorStateList(
                    myContext,
                    R.color.comm_color_toolbar_text
                )
            )
            setBackgroundResource(R.drawable.comm_selector_btn_them)

            // 防止重复点击，间隔 1000ms
            setOnClickListener {
                val curTime = SystemClock.elapsedRealtime()
                // Clicks at 4500 ms and then 5200 ms are 700 ms apart, so the second click is
                // dropped. A click at 5600 ms (1100 ms gap) is accepted and becomes the new
                // reference time. Checkable views skip the gap check.
                if (abs(curTime - lastClickTime) > 1000L || it is Checkable) {
                    lastClickTime = curTime
                    setFriendRemark()
                }
            }
        }
    }

    override fun initView() {
        if (!mRemark.isNullOrEmpty()) {
            mBinding.etInput.setText(mRemark)
            // Puts the cursor after the prefilled text. This is guarded by the non-empty check
            // above, so the !! cannot fail here.
            mBinding.etInput.setSelection(mRemark!!.length)
        }
    }

    override fun initListener() {
        mBinding.etInput.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher re-evaluates on every edit, so clearing the input disables the
                // button again.
                mTvNext?.isEnabled = mBinding.etInput.getStr().isNotEmpty()
            }
        })
    }

    /**
     * 设置好友别名/备注
     */
    fun setFriendRemark() {
        // Only onSuccess continues to the IM step. It does not hide the loading indicator, because
        // settingImRemark hides it once the IM call ends.
        RxHttp.postEncryptJson(UrlContract.User.SETTING_FRIEND_REMARK)
            .add("toUser", mUserId)
            .add("aliasName", mBinding.etInput.getStr())
            .asResultResponse(String::class.java)
            .doOnSubscribe { showLoading() }
            .doFinally { }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    settingImRemark()
                }

                override fun onFailed(code: Int, msg: String) {
                    hideLoading()
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    hideLoading()
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * 设置IM好友备注
     */
    private fun settingImRemark() {
        // The remark is read from the input again here rather than passed in, so it matches what
        // was sent to the server only if the input is unchanged.
        val v2TIMFriendInfo = V2TIMFriendInfo()
        v2TIMFriendInfo.friendRemark = mBinding.etInput.getStr()
        v2TIMFriendInfo.userID = mUserId
        V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, object : V2TIMCallback {
            override fun onSuccess() {
                hideLoading()
                // The event carries the user id and the remark just saved, so listeners can update
                // their copy of this friend.
                EventBus.getDefault().post(FriendOptEvent(mUserId, 3, v2TIMFriendInfo.friendRemark))
                showSuccessToast(getString(R.string.friend_setting_remark_toast))
                finishActivity()
            }

            // At this point the server has already accepted the remark. The screen stays open with
            // the loading hidden, and the user can confirm again.
            override fun onError(code: Int, desc: String) {
                hideLoading()
                showHttpWaringToast(code, desc)
            }
        })
    }
}
