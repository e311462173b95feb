/*
 * Edits the signed-in user's nickname or signature on one screen, with the mode chosen by an int
 * "type" extra (NICKNAME or SIGNATURE). initBundle reads the mode, and the toolbar, input hint,
 * length limit and enable rule all branch on it. The confirm button in the toolbar calls change(),
 * which posts the text to the profile endpoint. On success it stores the value in SpUserMgr,
 * broadcasts EventBus events so other screens can refresh, and closes. Callers open the screen
 * through the companion change(context, type).
 */
package com.alteria.sq.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alteria.sq.eventbus.user.UpdateMyProfileEvent
import com.alteria.sq.eventbus.user.UpdateUserProfileEvent
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserChangeTextBinding
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

import java.util.HashMap

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class ChangeTextActivity : BaseActivity<UserChangeTextBinding>() {

    override fun setLayoutResId(): Int {
        return R.layout.user_change_text
    }

    override fun createViewBinding(rootView: View): UserChangeTextBinding {
        return UserChangeTextBinding.bind(rootView)
    }

    /**
     * 0 means no valid mode was passed; NICKNAME is 1 and SIGNATURE is 2.
     */
    private var mType = 0

    /**
     * Toolbar right-hand text view reused as the confirm button; it is null until initToolbar
     * runs.
     */
    private var mTvNext: AppCompatTextView? = null

    override fun initBundle(bundle: Bundle?) {
        // A missing bundle or missing "type" both yield 0, which the check below treats as
        // invalid.
        mType = bundle?.getInt("type", 0) ?: 0
        if (mType == 0) {
            // Warns and closes the screen, because every later step branches on a valid mode.
            showBundleWaringMsg()
            finishActivity()
        }
    }

    override fun initToolbar() {
        when (mType) {
            NICKNAME -> this.setPageTitle(getString(R.string.user_change_nickname))
            SIGNATURE -> this.setPageTitle(getString(R.string.user_change_sign))
        }
        mTvNext = this.getRightTvMore()
        mTvNext?.run {
            // Sets the size to 54×26 dp, converted to pixels, then reassigns layoutParams so the
            // new size is applied.
            layoutParams.apply {
                width = UITools.dip2Px(54)
                height = UITools.dip2Px(26)
            }
            setText(R.string.comm_ok)
            setTextSize(12f)
            setLayoutParams(layoutParams)
            // Starts disabled; initView or the text listener enables it depending on the mode.
            isEnabled = false
            setTextColor(
                ContextCompat.getColorStateList(
                    myContext as Context,
                    R.color.comm_color_toolbar_text
                )
            )
            setBackgroundResource(R.drawable.comm_selector_btn_them)
            // Ignore repeated clicks within 1000 ms
            setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: clicks at 5000 ms and then 5600 ms differ by 600, so the second is
                // dropped; a click at 6100 ms passes. lastClickTime is a shared extension
                // property, so it is updated only when a click goes through.
                if (abs(elapsedRealtime - lastClickTime) > 1000L || this is Checkable) {
                    lastClickTime = elapsedRealtime
                    change()
                }
            }
        }
    }

    override fun initView() {
        when (mType) {
            NICKNAME -> {
                // Only the nickname is pre-filled from local storage; the signature field starts
                // empty.
                mBinding.etInput.setText(SpUserMgr.getInstance().nickname)
                mBinding.etInput.setHint(R.string.user_input_nickname_hint)
                // Limits nicknames to 10 characters; signatures below are limited to 30.
                mBinding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }

            SIGNATURE -> {
                mBinding.etInput.setHint(R.string.user_input_sign_hint)
                mBinding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                // The signature button is enabled from the start, so an empty signature can be
                // submitted.
                mTvNext?.isEnabled = true
            }
        }
    }

    override fun initListener() {
        mBinding.etInput.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when (mType) {
                    // Only nickname mode toggles the button, keeping it disabled while the field
                    // is empty.
                    NICKNAME -> mTvNext?.isEnabled = mBinding.etInput.str.isNotEmpty()
                }
            }
        })
    }

    /**
     * Sends the current input as a profile update and applies it locally only after the server
     * accepts it.
     */
    fun change() {
        // The text is captured once here; onSuccess saves this value, not whatever is in the field
        // by then.
        val text: String = mBinding.etInput.str

        val map = HashMap<String, String>()
        // Any mode other than NICKNAME is sent under the signature key.
        if (mType == NICKNAME)
            map["userNick"] = text
        else
            map["userSign"] = text

        RxHttp.postEncryptJson(UrlContract.User.CHANGE_PROFILE)
            .addAll(map)
            .asResultResponse(String::class.java)
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                // doFinally hides the loader whether the request succeeds, fails or is disposed.
                hideLoading()
            }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(data: String?) {
                    if (mType == NICKNAME) {
                        SpUserMgr.getInstance().saveNickname(text)
                        // Nickname changes raise two events, while a signature change raises only
                        // the generic profile event.
                        EventBus.getDefault().post(UpdateMyProfileEvent(text, null))
                        EventBus.getDefault().post(UpdateUserProfileEvent(NICKNAME, text))
                    } else {
                        SpUserMgr.getInstance().saveSignature(text)
                        EventBus.getDefault().post(UpdateUserProfileEvent(SIGNATURE, text))
                    }

                    finishActivity()
                }
            })
    }

    private fun setNickname(text: String) {
        val timInfo = V2TIMUserFullInfo()
        timInfo.nickname = text
        V2TIMManager.getInstance().setSelfInfo(timInfo, object : V2TIMCallback {
            override fun onSuccess() {
                HiLog.d("腾讯IM   修改自己的信息 =>    onSuccess")
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    companion object {
        const val NICKNAME: Int = 1
        const val SIGNATURE: Int = 2

        /**
         * Starts this screen with the mode in a nested bundle under "type", the key initBundle
         * reads.
         */
        fun change(context: Context, type: Int) {
            val intent = Intent(context, ChangeTextActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }
}
