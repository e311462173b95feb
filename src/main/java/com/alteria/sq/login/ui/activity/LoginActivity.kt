/*
 * Builds the login screen, which offers an agreement checkbox, WeChat login, and a one-tap
 * local-number login through JVerificationInterface, with PhoneNumberLoginActivity as the
 * fallback. initView starts the JPushManager SDK, and when that succeeds it runs a pre-login whose
 * result decides whether one-tap login is offered. Both login buttons need the agreement first; if
 * it is missing, a tips popup lets the user agree and then carries on with the chosen login. Login
 * work goes to the presenter through weChatAuth and verifyMobile, and the View callbacks toMain
 * and onPhoneNumberAuthError route the user on or report a failure.
 */
package com.alteria.sq.login.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings

import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.manager.AppUpdateManager
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.good.ui.popup.HiPromptPop
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.AppInstallsUtils
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.login.R
import com.alteria.sq.login.databinding.LoginActivityLoginBinding
import com.alteria.sq.login.jpush.JPushManager
import com.alteria.sq.login.mvp.contract.LoginAtContract
import com.alteria.sq.login.mvp.model.LoginAtModel
import com.alteria.sq.login.mvp.presenter.LoginAtPresenter
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar

/**
 * des: 登录主界面
 */
class LoginActivity : BaseMvpActivity<LoginActivityLoginBinding, LoginAtPresenter>(),
    LoginAtContract.View {

    /**是否同意条款 */
    private var mIsAgree: Boolean = false

    override fun createViewBinding(rootView: View): LoginActivityLoginBinding =
        LoginActivityLoginBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.login_activity_login

    override fun userToolbar(): Boolean = false

    /**
     * Colours the status bar with the page background and uses the layout's statusBarView as the
     * status-bar spacer.
     */
    override fun immersionBarConfig(): ImmersionBar =
        super.immersionBarConfig().statusBarColor(R.color.comm_page_bg_b).statusBarView(R.id.statusBarView)


    /**
     * The presenter gets this activity as its View, so toMain and onPhoneNumberAuthError below are
     * the callbacks it drives.
     */
    override fun createPresenter(): LoginAtPresenter = LoginAtPresenter(myContext, LoginAtModel(), this)

    override fun initView() {
        initJPush()
        mBinding.apply {
            // The same span builder is used for the popup message, so both agreement strings must
            // share the character layout that the fixed indices in getAgreementSpannableString
            // expect.
            loginTvAgreement.text = getAgreementSpannableString(getString(R.string.login_agreement_text))
        }

    }

    /**
     * Becomes true only when the pre-login callback reports 7000. Until that callback arrives, or
     * after any other code, showOneClickLoginView falls back to PhoneNumberLoginActivity.
     */
    private var mIsSudoLogin = false

    //初始化极光认证
    private fun initJPush() {
        // The pre-login runs only when the SDK init callback reports 8000; any other init code
        // leaves one-tap login off.
        JPushManager.getInstance().initSdk(applicationContext) { code, content ->
            if (code == 8000) {
                //极光服务初始化成功，预取号
                JVerificationInterface.preLogin(this, 9000) { preCode, preContent ->
                    mIsSudoLogin = preCode == 7000
                }
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            //同意协议
            ivAgree.setOnClickListener {
                // The new state is derived from the view's selected flag and written back below,
                // so the flag and the icon always stay in step.
                mIsAgree = !ivAgree.isSelected
                if (mIsAgree) {
                    ivAgree.setImageResource(R.mipmap.comm_ic_a_select)
                } else {
                    ivAgree.setImageResource(R.mipmap.comm_ic_a_no_select)
                }
                ivAgree.isSelected = mIsAgree
            }
            //微信登录
            loginLlWxLogin.setOnClickListener {
                // Both checks must pass before WeChat authorization. Without the agreement the
                // user sees a popup, and without the app installed a toast.
                if (mIsAgree) {
                    if (AppInstallsUtils.isInstallWx(myContext)) {
                        //已同意协议，微信登录
                        mPresenter.weChatAuth(this@LoginActivity)
                    } else {
                        showWaringToast("请先安装微信")
                    }
                } else {
                    // Accepting in the popup ticks the checkbox, sets the flag, and starts WeChat
                    // authorization directly. The install check above is not repeated on this
                    // path.
                    HiTipsPop(myContext)
                        .setMessage(getAgreementSpannableString(getString(R.string.login_agreement_text_please)))
                        .setCancelBtnText(getString(R.string.comm_not_agree))
                        .setOkBtnText(getString(R.string.comm_agree))
                        .setOnOkClickListener {
                            ivAgree.setImageResource(R.mipmap.comm_ic_a_select)
                            ivAgree.isSelected = true
                            mIsAgree = true
                            //微信登录
                            mPresenter.weChatAuth(this@LoginActivity)
                        }
                        .showPopupWindow()
                }
            }

            //本机号码登录
            loginBtnPhoneNumberLogin.setOnClickListener {
                // Has the same agreement gate as WeChat login. Accepting in the popup goes
                // straight to showOneClickLoginView.
                if (mIsAgree) {
                    //已同意协议，开启登录
                    showOneClickLoginView()
                } else {
                    HiTipsPop(myContext)
                        .setMessage(getAgreementSpannableString(getString(R.string.login_agreement_text_please)))
                        .setCancelBtnText(getString(R.string.comm_not_agree))
                        .setOkBtnText(getString(R.string.comm_agree))
                        .setOnOkClickListener {
                            ivAgree.setImageResource(R.mipmap.comm_ic_a_select)
                            ivAgree.isSelected = true
                            mIsAgree = true
                            //一键登录
                            showOneClickLoginView()
                        }.showPopupWindow()
                }
            }
        }
    }

    override fun initData() {
        AppUpdateManager.getInstance().checkAppVersion(this, 1, 3)
    }

    //区分跳转那个界面
    override fun toMain() {
        HiLog.d("登录   小区Id：")

        // Routing runs in a fixed order: a missing mobile number goes first, then a missing
        // community id, then the main screen. For example, a user who has a mobile number but an
        // empty community id lands on /user/bindingCommunity.
        if (SpUserMgr.getInstance().getMobile().isEmpty()) {
            // 绑定手机号码
            ARouter.getInstance()
                .build("/login/bindingPhoneNumber")
                .withBoolean("from_login", true)
                .navigation()
        } else if (SpUserMgr.getInstance().getCommunityId().isEmpty()) {
            ARouter.getInstance()
            //绑定小区
            ARouter.getInstance()
                .build("/user/bindingCommunity")
                .withBoolean("from_login", true)
                .navigation()
        } else {

            // Only this branch finishes LoginActivity. In the two binding branches it stays open
            // beneath the new screen.
            ARouter.getInstance().build("/app/main").navigation()
            finish()
        }
    }


    /**
     * 开启登录
     */
    private fun showOneClickLoginView() {
        // Falls back to manual phone-number entry when the pre-login did not succeed.
        if (!mIsSudoLogin) {
            jumpTo(PhoneNumberLoginActivity::class.java)
            return
        }
        // The custom UI must be set before loginAuth so the authorization page uses this layout.
        JVerificationInterface.setCustomUIWithConfig(createJVerifyUIConfig())
        val loginSettings = LoginSettings()
        //设置超时时间，单位毫秒
        loginSettings.setTimeout(28000)
        //设置授权状态页是否自动关闭，false-手动关闭
        loginSettings.isAutoFinish = false
        //一键登录
        JVerificationInterface.loginAuth(this, loginSettings) { code, msg, operator ->
            HiLog.d("极光    loginAuth   code:  $code   msg:  $msg       operator:  $operator   ")
            // Only code 6000 goes on; its msg is handed to the presenter as the value to verify.
            // Every other code is only logged, and the authorization page stays open because
            // auto-finish is off.
            if (code == 6000) {
                //获取授权码
                mPresenter.verifyMobile(msg)
            }
        }
    }

    override fun onPhoneNumberAuthError() {
        // Shows a prompt with a single confirm button and no cancel, telling the user that mobile
        // authentication failed.
        HiPromptPop(myContext).setTitle()
            .setMessageRes(R.string.login_mobile_auth_error)
            .hideCancelBtn()
            .setOkBtnText(getString(R.string.login_i_known))
            .showPopupWindow()
    }


    /**
     * 获取协议的富文本
     */
    private fun getAgreementSpannableString(str: String): SpannableString {
        // Character ranges are fixed. The first link covers indices 6 to 18 (end 19 is exclusive),
        // index 19 gets no link, and the second link runs from 20 to the end. A string shorter
        // than 20 characters makes setSpan throw.
        val span = SpannableString(str)
        // LinkMovementMethod is always set on loginTvAgreement, even when the span is built for
        // the popup, because without it the ClickableSpans there would not respond to taps.
        mBinding.loginTvAgreement.movementMethod = LinkMovementMethod.getInstance()

        //隐私协议
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //打开隐私协议
                WebViewActivity.openWeb(this@LoginActivity, "http://static.community.example/agree/privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
            }

        }, 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置该区域的前景色
        span.setSpan(
            ForegroundColorSpan(UITools.getColor(R.color.app_them_color)), 6, 19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        //用户协议
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //打开用户协议
                WebViewActivity.openWeb(this@LoginActivity, "http://static.community.example/agree/user.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
            }

        }, 20, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置该区域的前景色
        span.setSpan(
            ForegroundColorSpan(UITools.getColor(R.color.app_them_color)), 20, str.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each link range carries a ClickableSpan, which drops the underline and opens the page in
        // WebViewActivity, and a ForegroundColorSpan in the theme colour.
        return span
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    //一键登设置界面

    private fun createJVerifyUIConfig(): JVerifyUIConfig {
        // px2Dip makes the width a dp value. For example, a 360 dp wide screen gives a 330 dp
        // login button.
        val mScreenWidth = UITools.px2Dip(UITools.screenWidth)
        val btnWidth = mScreenWidth - 30
        val builder = JVerifyUIConfig.Builder()
            //导航栏颜色
            .setNavColor(Color.WHITE)
            .setStatusBarColorWithNav(true)
            //状态栏字体颜色 true:代表深色
            .setStatusBarDarkMode(true)
            //登录按钮文本
            .setLogBtnText(getString(R.string.login_binding_current_phoneNumber))
            //登录按钮背景图片
            .setLogBtnImgPath("login_selector_btn_jp")
            .setLogBtnHeight(42)
            .setLogBtnOffsetY(260)
            //登录按钮宽度
            .setLogBtnWidth(btnWidth)
            //登录电话号码颜色
            .setNumberColor(UITools.getColor(R.color.text_color_333333))
            //登录电话号码文字大小
            .setNumberSize(30)
            .setNumFieldOffsetY(162)


            //不显示logo
            .setLogoHidden(true)


            //slogan文本字体大小
            .setSloganTextSize(13)
            .setSloganOffsetY(210)
            .setSloganTextColor(UITools.getColor(R.color.text_color_888888))


            //是否隐藏隐私栏选择框
            .setPrivacyCheckboxHidden(true)
            //隐私条款默认勾选
            .setPrivacyState(true)
            //隐私栏textView大小 单位:sp
            .setPrivacyTextSize(13)
            //隐私栏状态栏颜色
            .setPrivacyStatusBarColorWithNav(true)
            //隐私条款文字颜色
            .setAppPrivacyColor(
                UITools.getColor(R.color.text_color_333333),
                UITools.getColor(R.color.comm_color_0A79DA)
            )
            .addCustomView(otherLoginViewIvBack(), false) { _, _ ->
                jumpTo(PhoneNumberLoginActivity::class.java)
            }
            .addCustomView(ivAppLogo(), false, null)
            .addCustomView(ivAppName(), false, null)
            //添加授权页控件
            .addNavControlView(navIvBack()) { _, _ ->
                //关闭授权页
                JVerificationInterface.dismissLoginAuthActivity()
            }
        // Vertical offsets stack the elements: number field at 162, slogan at 210, then the
        // 42-high login button at 260, ending at 302, just above the other-login view placed at
        // 316.
        return builder.build()
    }


    /**
     * 创建其他登录方式
     */
    private fun otherLoginViewIvBack(): AppCompatTextView {
        // Added as a custom view whose click opens PhoneNumberLoginActivity, giving a way out of
        // one-tap login.
        val tvOtherLogin = AppCompatTextView(this)
        tvOtherLogin.setText(R.string.login_other_way_login)
        tvOtherLogin.textSize = 13f
        tvOtherLogin.gravity = Gravity.CENTER
        tvOtherLogin.setTextColor(UITools.getColor(R.color.text_color_333333))
        tvOtherLogin.setBackgroundResource(R.drawable.login_selector_btn_other_login)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UITools.dip2Px(42)
        )
        // The 45 dp side margins on a MATCH_PARENT width centre a full-width button. The 316 dp
        // top margin puts it below the login button.
        layoutParams.setMargins(
            UITools.dip2Px(45),
            UITools.dip2Px(316),
            UITools.dip2Px(45),
            0
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        tvOtherLogin.layoutParams = layoutParams
        return tvOtherLogin
    }

    /**
     * 创建返回按钮
     */
    private fun navIvBack(): AppCompatImageView {
        val ivBack = AppCompatImageView(this)
        ivBack.setImageResource(R.drawable.ic_back)
        // The 44 dp square with 10 dp padding on each side leaves 24 dp for the back icon.
        val padding = UITools.dip2Px(10)
        ivBack.setPadding(padding, padding, padding, padding)
        val layoutParams = RelativeLayout.LayoutParams(
            UITools.dip2Px(44),
            UITools.dip2Px(44)
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        ivBack.layoutParams = layoutParams
        return ivBack
    }

    /**
     *  创建app logo
     */
    private fun ivAppLogo(): AppCompatImageView {
        val ivBack = AppCompatImageView(this)
        ivBack.setImageResource(R.mipmap.logo_ic_login_logo)
        val layoutParams = RelativeLayout.LayoutParams(
            UITools.dip2Px(40),
            UITools.dip2Px(40)
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        // The 40 dp logo sits at left 45 and top 43, so its vertical centre is at 63 dp.
        layoutParams.setMargins(UITools.dip2Px(45), UITools.dip2Px(43), 0, 0)
        ivBack.layoutParams = layoutParams
        return ivBack
    }


    /**
     *  创建app name
     */
    private fun ivAppName(): AppCompatImageView {
        val ivBack = AppCompatImageView(this)
        ivBack.setImageResource(R.mipmap.login_ic_app_name)
        val layoutParams = RelativeLayout.LayoutParams(
            UITools.dip2Px(92),
            UITools.dip2Px(27)
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        // Left 99 is the logo's 45 plus its 40 width plus a 14 dp gap. Top 50 plus half of 27
        // gives a centre of 63.5 dp, in line with the logo.
        layoutParams.setMargins(UITools.dip2Px(99), UITools.dip2Px(50), 0, 0)
        ivBack.layoutParams = layoutParams
        return ivBack
    }


    override fun onDestroy() {
        // Because loginAuth runs with auto-finish off, the authorization page is closed here, and
        // the pre-login cache is cleared before the activity goes away.
        JVerificationInterface.dismissLoginAuthActivity()
        JVerificationInterface.clearPreLoginCache()
        super.onDestroy()
    }
}
