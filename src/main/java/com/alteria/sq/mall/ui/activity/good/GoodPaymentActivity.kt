/*
 * Confirms the purchase of a single good. The good comes in through the launching bundle and its
 * image, name and prices are shown. The presenter is asked for a pre-order quote that decides
 * whether points can be used. On confirm, it requests a payment order for the chosen payment way.
 * WeChat payments go to the WeChat SDK and their outcome returns later as an EventBus event, while
 * Alipay runs on a worker thread and reports back on the UI thread. After a successful payment,
 * both paths look up the order by mOrderId, open the order details screen and finish.
 */
package com.alteria.sq.mall.ui.activity.good

import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.alteria.sq.eventbus.mall.WxPaymentEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.bean.AliPayResultBean
import com.alteria.sq.good.bean.WxOrderBean
import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.databinding.MallGoodPaymentBinding
import com.alteria.sq.mall.mvp.contract.GoodPaymentAtContract
import com.alteria.sq.mall.mvp.model.GoodPaymentAtModel
import com.alteria.sq.mall.mvp.presenter.GoodPaymentAtPresenter
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.mall.ui.pop.PaymentWayPopup
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 确认下单
 */
class GoodPaymentActivity : BaseMvpActivity<MallGoodPaymentBinding, GoodPaymentAtPresenter>(),
    GoodPaymentAtContract.View, PaymentWayPopup.OnPaymentWayListener {

    private var mGoodInfo: GoodDetailsBean? = null

    /**
     * Starts false and is sent with the payment request. It changes only when ivUseJf is tapped.
     */
    private var mIsUseJf: Boolean = false
    private var mPaymentWay: PaymentWay = PaymentWay.WX
    private var mCanUseJf = false
    /**
     * Stays empty until onGetGoodPaymentOrder stores the server order id. The WeChat result
     * handler skips the order lookup while it is empty.
     */
    private var mOrderId = ""

    /**
     * Request parameters for the pre-order quote, filled in initData.
     */
    private val mPreParams = HashMap<String, Any>()

    override fun setLayoutResId() = R.layout.mall_good_payment

    override fun createViewBinding(rootView: View) = MallGoodPaymentBinding.bind(rootView)

    override fun createPresenter() = GoodPaymentAtPresenter(this, GoodPaymentAtModel(), this)

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * If the bundle has no "good_info", a warning is shown, the activity finishes and the return
     * leaves initBundle. The cast assumes the stored value is a GoodDetailsBean.
     */
    override fun initBundle(bundle: Bundle?) {
        bundle?.getSerializable("good_info")?.let {
            mGoodInfo = it as GoodDetailsBean
        } ?: kotlin.run {
            showBundleWaringMsg()
            finishActivity()
            return@initBundle
        }
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.mall_confirm_order))
    }

    override fun initView() {
        setGoodInfoView()
    }

    private fun setGoodInfoView() {
        mGoodInfo?.let {
            mBinding.tvCommunityName.text = SpUserMgr.instance.getCommunityName()
            if (!it.goodMainImgUrl.isNullOrEmpty()) {
                mBinding.ivGoodImg.loadUrl(it.goodMainImgUrl)
            }
            mBinding.tvGoodName.text = it.name
            mBinding.tvGoodSalePrice.text = it.price
            // Assigning flags replaces any existing paint flags, so the list price is drawn struck
            // through and anti-aliased. tvGoodPrice shows salePrice, and the total shows salePrice
            // only until the quote arrives.
            mBinding.tvGoodSalePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            mBinding.tvGoodPrice.text = it.salePrice
            mBinding.tvTotalPrice.text = it.salePrice
        }
        // The count shown is fixed at 1, matching the "count" sent in initData.
        mBinding.tvTotalCount.text = getString(R.string.mall_gong_x, 1)
    }

    override fun initListener() {
        mBinding.apply {
            ivUseJf.setOnClickListener {
                // The new state is the inverse of the view's selected flag, and that flag is then
                // written back, so the view and mIsUseJf stay in step.
                mIsUseJf = !it.isSelected
                ivUseJf.setImageResource(if (mIsUseJf) R.mipmap.comm_ic_a_select else R.mipmap.comm_ic_a_no_select)
                it.isSelected = mIsUseJf
            }
            // Ignore repeated clicks within 1 second
            rlPaymentWay.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // For example, with the last accepted click at 5000 ms, a tap at 5600 ms gives a
                // gap of 600 and is ignored, while a tap at 6100 ms is accepted. A view
                // implementing Checkable is never throttled.
                if (Math.abs(elapsedRealtime - rlPaymentWay.lastClickTime) > 1000L || rlPaymentWay is Checkable) {
                    rlPaymentWay.lastClickTime = elapsedRealtime
                    PaymentWayPopup(myContext)
                        .setPaymentWay(mPaymentWay)
                        .setOnPaymentWayListener(this@GoodPaymentActivity)
                        .showPopupWindow()
                }
            }
            // Ignore repeated clicks within 1 second
            btnConfirmBuy.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - btnConfirmBuy.lastClickTime) > 1000L || btnConfirmBuy is Checkable) {
                    btnConfirmBuy.lastClickTime = elapsedRealtime
                    // Uses the good id with !!, relying on initBundle having set mGoodInfo. It
                    // also sends the current points choice and payment way type.
                    mPresenter.getGoodPaymentOrder(mGoodInfo!!.id, mIsUseJf, mPaymentWay.type)
                }
            }
        }
    }

    /**
     * Called by PaymentWayPopup. Storing the way makes the next popup open with it preselected and
     * makes the next order use it.
     */
    override fun onPayWay(paymentWay: PaymentWay) {
        this.mPaymentWay = paymentWay
        mBinding.tvPaymentWay.text = paymentWay.payName
    }

    override fun initData() {
        mPreParams["goodsId"] = mGoodInfo!!.id
        mPreParams["count"] = 1
        mPreParams["goodsType"] = 1
        mPresenter.getPreCreateOrderInfo(mPreParams)
    }

    override fun onGetPreCreateOrderInfo(info: PreOrderInfoBean) {
        // Points are offered only when discount equals 1. Otherwise ivUseJf is shown as disabled
        // and cannot be tapped.
        mCanUseJf = info.discount == 1
        if (mCanUseJf) {
            mBinding.tvJf.text = getString(R.string.mall_use_jf_x, info.integral, info.discountAmount)
            mBinding.ivUseJf.setImageResource(R.mipmap.comm_ic_a_no_select)
        } else {
            mBinding.tvJf.setText(R.string.mall_not_use_jf)
            mBinding.ivUseJf.setImageResource(R.mipmap.comm_ic_a_disable)
        }
        // The quoted amount replaces the salePrice total set in setGoodInfoView.
        mBinding.tvTotalPrice.text = info.amount
        mBinding.ivUseJf.isEnabled = mCanUseJf
    }

    override fun onGetGoodPaymentOrder(payType: Int, info: GoodPayOrderBean) {
        mOrderId = info.orderId
        // A payType matching neither WX nor ZFB, or Alipay params that are null or empty, starts
        // no payment, though the order id is still stored.
        when (payType) {
            PaymentWay.WX.type -> {
                wxPayment(info.wxPay)
            }
            PaymentWay.ZFB.type -> {
                info.aliPayParams?.let {
                    if (it.isNotEmpty()) {
                        aliPayment(it)
                    }
                }
            }
        }
    }

    /**
     * With a null bean nothing is sent. The payment outcome reaches onWxPaymentEvent later rather
     * than being returned here.
     */
    private fun wxPayment(wxOrderBean: WxOrderBean?) {
        val request = PayReq()
        wxOrderBean?.let {
            request.appId = it.appid
            request.partnerId = it.partnerid
            request.prepayId = it.prepayid
            request.packageValue = it.wxPackage
            request.nonceStr = it.noncestr
            request.timeStamp = it.timestamp
            request.sign = it.sign

            val weChatApi = WXAPIFactory.createWXAPI(this, it.appid)
            weChatApi.sendReq(request)
        }
    }

    private fun aliPayment(params: String) {
        // payV2 blocks until Alipay finishes, so it runs on a new thread. Its result map is
        // serialized with fastjson and then parsed with Gson into AliPayResultBean.
        Thread {
            val alipay = PayTask(this)
            val result: String = JSON.toJSONString(alipay.payV2(params, true))
            HiLog.i("支付宝返回  - $result")
            val aliPayResultBean: AliPayResultBean =
                Gson().fromJson(result, AliPayResultBean::class.java)
            // Switches back to the main thread before touching the presenter or showing a toast.
            runOnUiThread {
                if (aliPayResultBean.isSuccess) {
                    mPresenter.getOrderInfo(mOrderId)
                } else {
                    showWaringToast(aliPayResultBean.memo)
                }
            }
        }.start()
    }

    /**
     * Delivered on the main thread. Success fetches the order only once an order id is known, and
     * failure shows a single-button popup with the error code and message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaymentEvent(event: WxPaymentEvent) {
        if (event.isPaySuccess) {
            if (mOrderId.isNotEmpty()) {
                mPresenter.getOrderInfo(mOrderId)
            }
        } else {
            // A null error message becomes an empty string so the formatted text never contains
            // "null".
            val errorMsg = if (event.errorMsg.isNullOrEmpty()) "" else event.errorMsg
            HiTipsPop(myContext)
                .setTitle()
                .setMessage(getString(R.string.mall_wx_pay_error_msg, event.errorCode, errorMsg))
                .hideCancelBtn().setOnOkClickListener {
                }.showPopupWindow()
        }
    }

    /**
     * Passes the order and its number to OrderDetailsActivity with order_type 1. This screen then
     * finishes, so going back does not return to the payment page.
     */
    override fun onGetOrderDetails(orderInfo: OrderInfoBean) {
        Bundle().apply {
            putSerializable("order_details", orderInfo)
            putString("order_id", orderInfo.orderNum)
            putInt("order_type", 1)
            jumpTo(OrderDetailsActivity::class.java, this)
        }
        finishActivity()
    }
}
