/*
 * Runs the withdraw screen: initData asks the presenter for withdraw info, and onGetWithdrawInfo
 * stores the bound account id and the balance that the click handlers later check. Binding goes
 * through the presenter, whose parameters come back to onGetBindingZfbParams; that method runs the
 * SDK's PayTask, pulls an auth code from the result and hands it back to the presenter on the UI
 * thread. A withdrawal is sent only after local checks, and onWithdrawSuccess closes the screen
 * once the user confirms. Both fields start empty, so before the info arrives every tap on the
 * account row or the withdraw button prompts for binding.
 */
package com.alteria.sq.user.ui.activity.withdraw

import android.text.InputFilter
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alipay.sdk.app.PayTask
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.CashierInputFilter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.TextSpnUtils
import com.alteria.sq.good.utils.ZfbAuthorCodeUtils
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.WithdrawInfoBean
import com.alteria.sq.user.bean.ZfbResponseBean
import com.alteria.sq.user.databinding.UserWithdrawBinding
import com.alteria.sq.user.mvp.contract.WithdrawAtContract
import com.alteria.sq.user.mvp.model.WithdrawAtModel
import com.alteria.sq.user.mvp.presenter.WithdrawAtPresenter
import com.google.gson.Gson

/**
 * Describe: 提现
 */
class WithdrawActivity : BaseMvpActivity<UserWithdrawBinding, WithdrawAtPresenter>(),
    WithdrawAtContract.View {

    /**
     * An empty value means no account is bound, and it gates both the binding prompt and the
     * withdrawal; only onGetWithdrawInfo sets it, and only when bindId is non-empty.
     */
    private var mZfbId = ""
    /**
     * Balance kept as the raw server string: the "all" button copies it into the amount field, and
     * the withdraw check compares against it as a Double.
     */
    private var mBalanceMoney = ""

    override fun createPresenter(): WithdrawAtPresenter {
        return WithdrawAtPresenter(this, WithdrawAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_withdraw
    }

    override fun createViewBinding(rootView: View): UserWithdrawBinding {
        return UserWithdrawBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_withdraw))
    }

    override fun initView() {
        val withdrawAgreement: String = getString(R.string.user_withdraw_agreement_text)
        // Only the part from index 8 to the end of the agreement text is tinted and clickable, and
        // tapping it opens the agreement page in the web view.
        mBinding.tvWithdrawAgreement.text = TextSpnUtils.textClickSpan(
            withdrawAgreement,
            8,
            withdrawAgreement.length,
            R.color.text_color_them,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.openWeb(
                        this@WithdrawActivity,
                        "http://static.example/agree/withdraw.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    //去掉下划线
                    ds.isUnderlineText = false
                }
            }
        )

        // Assigning the array replaces any filters the field had, so the cashier filter alone
        // limits what can be typed as an amount.
        mBinding.etAmount.filters = arrayOf<InputFilter>(CashierInputFilter())
    }

    override fun initListener() {
        // The row reacts only while no account is bound; confirming the dialog asks the presenter
        // for binding parameters, which return through onGetBindingZfbParams.
        mBinding.llZfb.setOnClickListener {
            if (mZfbId.isEmpty()) {
                HiTipsPop(myContext)
                    .setTitle()
                    .setMessageRes(R.string.user_binding_zfb_message)
                    .setOkBtnText(getString(R.string.user_binding))
                    .setOnOkClickListener {
                        mPresenter.getBindingZfbParams()
                    }
                    .showPopupWindow()
            }
        }
        mBinding.tvAll.setOnClickListener {
            if (mBalanceMoney.isNotEmpty()) {
                mBinding.etAmount.setText(mBalanceMoney)
                // Moves the cursor to the end of the inserted balance.
                mBinding.etAmount.setSelection(mBalanceMoney.length)
            }
        }
        // Checks run in order (bound account, non-empty amount, amount not above balance), and the
        // first failure returns before the presenter is called; e.g. balance "50.00" with input
        // "60" gives 60.0 > 50.0 and shows the balance warning.
        mBinding.btnWithdrawal.setOnClickListener {
            if (mZfbId.isEmpty()) {
                HiTipsPop(myContext)
                    .setTitle()
                    .setMessageRes(R.string.user_binding_zfb_message)
                    .setOkBtnText(getString(R.string.user_binding))
                    .setOnOkClickListener {
                        mPresenter.getBindingZfbParams()
                    }
                    .showPopupWindow()
                return@setOnClickListener
            }
            val orderPrice = mBinding.etAmount.getStr()
            if (orderPrice.isEmpty()) {
                showWaringToast(getString(R.string.user_please_input_withdraw_money))
                return@setOnClickListener
            }
            if (orderPrice.toDouble() > mBalanceMoney.toDouble()) {
                showWaringToast(getString(R.string.user_account_money_error))
                return@setOnClickListener
            }
            mPresenter.withdraw(mZfbId, orderPrice)
        }
    }

    override fun initData() {
        mPresenter.getWithdrawInfo()
    }

    override fun reloadData() {
        // Sends the same request as initData, so a reload refreshes both the bound id and the
        // balance.
        mPresenter.getWithdrawInfo()
    }

    /**
     * The cancel button is hidden, and the activity closes only from the OK click.
     */
    override fun onWithdrawSuccess() {
        HiTipsPop(myContext)
            .setTitle()
            .setMessageRes(R.string.user_withdraw_money_success_msg)
            .setOkBtnText(getString(R.string.comm_i_known))
            .hideCancelBtn()
            .setOnOkClickListener {
                finishActivity()
            }
            .showPopupWindow()
    }

    /**
     * 绑定支付宝  参数
     */
    override fun onGetBindingZfbParams(zfbParams: String) {
        // payV2 blocks while the SDK flow runs, so the call happens on a new thread instead of the
        // main thread.
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(zfbParams, true)
            // The SDK's result is turned into JSON and read back as ZfbResponseBean, which maps
            // its entries onto the bean's fields.
            val json = Gson().toJson(result)
            HiLog.i("充值 支付宝   回调 参数：   $json")
            val response = Gson().fromJson(json, ZfbResponseBean::class.java)
            // bindingZfb is called only for a successful response with a non-empty result and a
            // non-empty auth code; any other outcome ends here without feedback to the user.
            if (response.isSuccess()) {
                if (response.result.isNotEmpty()) {
                    val auth = ZfbAuthorCodeUtils.zfbAuthorCode(response.result)
                    if (!auth.isNullOrEmpty()) {
                        // The presenter call goes back to the main thread because this code runs
                        // on the worker thread.
                        runOnUiThread {
                            mPresenter.bindingZfb(ZfbAuthorCodeUtils.zfbAuthorCode(response.result))
                        }
                    }
                }
            }
        }
        Thread(runnable).start()
    }

    /**
     * 获取 提现 信息
     */
    override fun onGetWithdrawInfo(info: WithdrawInfoBean) {
        if (!info.nickName.isNullOrEmpty() && !info.account.isNullOrEmpty()) {
            val zfbInfo: String =
                getString(R.string.user_show_zfb_info_x, info.nickName, info.account)
            // The span runs from length-1-account.length to length-1, so it covers the account
            // just before the last character; e.g. for "Nick(abc)" (length 9, account "abc"), the
            // span is 5..8, which is "abc".
            mBinding.tvZfbInfo.text = TextSpnUtils.textClickSpan(
                zfbInfo,
                zfbInfo.length - 1 - info.account.length,
                zfbInfo.length - 1,
                R.color.comm_color_man
            )
        }
        if (!info.bindId.isNullOrEmpty()) {
            // An empty bindId keeps whatever id was already stored.
            mZfbId = info.bindId
        }
        // The balance is always overwritten, even with an empty value.
        mBalanceMoney = info.userBalance
    }
}
