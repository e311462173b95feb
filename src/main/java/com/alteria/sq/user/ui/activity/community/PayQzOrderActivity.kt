/*
 * Lets the user pay the order named in the routing extras with WeChat Pay or Alipay. initData
 * first asks the presenter for the order's status and closes the page behind a dialog if the order
 * is already paid or missing. Otherwise the pay button asks the presenter to create the payment,
 * and onCreateQzOrder hands the returned parameters to the chosen SDK. Alipay's result is posted
 * from a worker thread to the UI thread, while WeChat's arrives as a WxPaymentEvent. A success on
 * either path shows the same dialog that finishes the page.
 */
package com.alteria.sq.user.ui.activity.community

import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.alteria.sq.eventbus.mall.WxPaymentEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.bean.AliPayResultBean
import com.alteria.sq.good.bean.WxOrderBean
import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzOrderBean
import com.alteria.sq.user.bean.QzOrderStatusBean
import com.alteria.sq.user.databinding.UserPayQzOrderBinding
import com.alteria.sq.user.mvp.contract.PayQzOrderAtContract
import com.alteria.sq.user.mvp.model.PayQzOrderAtModel
import com.alteria.sq.user.mvp.presenter.PayQzOrderAtPresenter
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayQzOrderActivity : BaseMvpActivity<UserPayQzOrderBinding, PayQzOrderAtPresenter>(),
    PayQzOrderAtContract.View {

    /**
     * The selected payment method starts as WeChat and is changed by the two image clicks. Its
     * type code is sent when the pay button is pressed.
     */
    private var mPaymentWay: PaymentWay = PaymentWay.WX

    @JvmField
    var mCommunityId: String = ""

    @JvmField
    var mOrderNo: String = ""

    @JvmField
    var mPayAmount: String = "0.00"

    override fun createPresenter(): PayQzOrderAtPresenter =
        PayQzOrderAtPresenter(this, PayQzOrderAtModel(), this)

    override fun setLayoutResId(): Int = R.layout.user_pay_qz_order

    override fun createViewBinding(rootView: View): UserPayQzOrderBinding =
        UserPayQzOrderBinding.bind(rootView)

    override fun initToolbar() {
        HiLog.d("支付区长订单    小区ID： $mCommunityId    订单号： $mOrderNo")
        setPageTitle(getString(R.string.user_qz_syt))
    }

    override fun initView() {
        mBinding.userTvAmount.text = mPayAmount

        // 选择微信支付
        mBinding.userIvPayWx.setOnClickListener {
            mBinding.userIvPayWx.setImageResource(R.mipmap.comm_ic_a_select)
            mBinding.userIvPayZfb.setImageResource(R.mipmap.comm_ic_a_no_select)
            mPaymentWay = PaymentWay.WX
        }

        // 选择支付宝支付
        mBinding.userIvPayZfb.setOnClickListener {
            mBinding.userIvPayZfb.setImageResource(R.mipmap.comm_ic_a_select)
            mBinding.userIvPayWx.setImageResource(R.mipmap.comm_ic_a_no_select)
            mPaymentWay = PaymentWay.ZFB
        }

        mBinding.userBtnPayNow.setOnClickListener {
            mPresenter.createQzOrder(mCommunityId, mOrderNo, mPaymentWay.type)
        }
    }

    /**
     * payType is matched against the two PaymentWay codes. Any other value, or Alipay with null or
     * empty parameters, does nothing and leaves the page as it was.
     */
    override fun onCreateQzOrder(payType: Int, info: QzOrderBean) {
        if (payType == PaymentWay.WX.type) {
            wxPayment(info.wxPay)
        } else if (payType == PaymentWay.ZFB.type) {
            val aliPayParams = info.aliPayParams
            if (!aliPayParams.isNullOrEmpty()) {
                aliPayment(aliPayParams)
            }
        }
    }

    /**
     * 微信支付
     */
    private fun wxPayment(wxOrderBean: WxOrderBean?) {
        // A null wxOrderBean sends no request at all. Otherwise the server's fields are copied one
        // to one, and the request goes through an API created for that order's appid.
        val request = PayReq()
        wxOrderBean?.let {
            request.appId = it.appid
            request.partnerId = it.partnerid
            request.prepayId = it.prepayid
            request.packageValue = it.wxPackage
            request.nonceStr = it.noncestr
            request.timeStamp = it.timestamp
            request.sign = it.sign
            WXAPIFactory.createWXAPI(this, it.appid).sendReq(request)
        }
    }

    /**
     * 支付宝支付
     */
    private fun aliPayment(aliPayParams: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the UI work
        // after it is posted back with runOnUiThread.
        object : Thread() {
            override fun run() {
                val payTask = PayTask(this@PayQzOrderActivity)
                val result: Map<String, String> = payTask.payV2(aliPayParams, true)
                HiLog.i("支付宝返回  - ${JSON.toJSONString(result)}")
                // The result map is written to JSON with fastjson and read back with Gson, so its
                // entries fill AliPayResultBean's fields.
                val resultBean: AliPayResultBean =
                    Gson().fromJson(JSON.toJSONString(result), AliPayResultBean::class.java)
                runOnUiThread {
                    if (resultBean.isSuccess) {
                        showBecomeQzHint()
                    } else {
                        showWaringToast(resultBean.memo)
                    }
                }
            }
        }.start()
    }

    /**
     * Runs on the main thread, so the dialogs can be shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaymentEvent(event: WxPaymentEvent) {
        if (event.isPaySuccess) {
            showBecomeQzHint()
        } else {
            // A null or empty message becomes "", so the text shows the error code followed by an
            // empty message.
            val errorMsg = if (event.errorMsg.isNullOrEmpty()) "" else event.errorMsg
            HiTipsPop(myContext).setTitle()
                .setMessage(getString(R.string.user_wx_pay_error_msg, event.errorCode, errorMsg))
                .hideCancelBtn()
                .setOnOkClickListener { }
                .showPopupWindow()
        }
    }

    /**
     * 成为了区长
     */
    private fun showBecomeQzHint() {
        // Tapping outside or pressing back cannot close this dialog, so the only way out is OK,
        // which finishes the activity.
        HiTipsPop(myContext)
            .setTitle()
            .setMessageRes(R.string.user_become_qz_msg)
            .hideCancelBtn()
            .setOkBtnText(getString(R.string.comm_i_known))
            .setOnOkClickListener { finishActivity() }
            .setOutSideDismiss(false)
            .setBackPressEnable(false)
            .showPopupWindow()
    }

    override fun userEventBus(): Boolean = true

    override fun initData() {
        // Asks for the order's payment status when the page loads; the answer arrives in
        // onGetQzOrderStatus.
        mPresenter.getQzOrderStatus(mOrderNo)
    }

    override fun onGetQzOrderStatus(bean: QzOrderStatusBean) {
        // Any payStatus other than 1 or 2 shows no dialog and leaves the pay form usable. Both
        // handled cases block outside taps and back, and their OK button finishes the page.
        if (bean.payStatus == 1) {
            // 订单已经支付
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.user_qz_order_payment_msg)
                .hideCancelBtn()
                .setOkBtnText(getString(R.string.comm_i_known))
                .setOnOkClickListener { finishActivity() }
                .setOutSideDismiss(false)
                .setBackPressEnable(false)
                .showPopupWindow()
        } else if (bean.payStatus == 2) {
            // 订单不存在
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.user_qz_order_not_exist_msg)
                .hideCancelBtn()
                .setOkBtnText(getString(R.string.comm_i_known))
                .setOnOkClickListener { finishActivity() }
                .setOutSideDismiss(false)
                .setBackPressEnable(false)
                .showPopupWindow()
        }
    }
}
