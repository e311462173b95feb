/*
 * Lets a user write off an order by typing its verification code. The OK button is enabled only
 * while the field has text, and tapping it posts the code as verifyCode, as encrypted JSON, to the
 * mall write-off endpoint. The request shows loading when it subscribes, hides it when it
 * finishes, and is tied to this activity's lifecycle on the main thread. Success shows a tip
 * popup, while server failures and exceptions show toasts.
 */
package com.alteria.sq.mall.ui.activity.order

import android.view.View
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallOrderWriteOffBinding
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

/**
 * 通过输入核销码来核销 【核销订单】
 */
class OrderWriteOffActivity : BaseActivity<MallOrderWriteOffBinding>() {

    override fun setLayoutResId() = R.layout.mall_order_write_off

    override fun createViewBinding(rootView: View) = MallOrderWriteOffBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.mall_write_off_order))
    }

    override fun initListener() {
        mBinding.apply {
            etHxCode.addTextChangedListener(object : TextWatcherImpl() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any non-empty text, including only spaces, enables the button.
                    btnOk.isEnabled = !(s.isNullOrEmpty() || s.isEmpty())
                }
            })
            btnOk.setOnClickListener {
                // The field's current text is sent as typed, without trimming.
                writeOffOrder(etHxCode.getStr())
            }
        }
    }

    private fun writeOffOrder(hxCode: String) {
        // Each tap starts a new request; the loading indicator only appears once the request is
        // subscribed.
        RxHttp.postEncryptJson(UrlContract.Mall.WRITE_OFF_ORDER)
            .add("verifyCode", hxCode)
            .asResultResponse(String::class.java)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                // The returned string is not used; the popup shows a fixed message and the input
                // is left as it is.
                override fun onSuccess(result: String?) {
                    HiTipsPop(getMyContext()).apply {
                        setTitle().setMessageRes(R.string.mall_write_off_order_success_msg).hideCancelBtn()
                            .setOnOkClickListener {

                            }.showPopupWindow()
                    }
                }

                // Reached when the server answers with an error code and message.
                override fun onFailed(code: Int, msg: String) {
                    showHttpWaringToast(code, msg)
                }

                // Reached for errors such as network or parsing failures that produce no server
                // result.
                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

}
