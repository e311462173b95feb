/*
 * Runs the confirm-order and payment screen for buying a coupon. The coupon id, sku id,
 * description and unit price come from the launch bundle. initData asks the presenter for
 * pre-order info. Each reply turns the Jf toggle on or off and replaces the total, and changing
 * the quantity within 1..10 recomputes the total locally, asking again when the toggle is allowed.
 * Confirming validates name and phone and sends the order, and the reply stores mOrderId and
 * starts WeChat or Alipay payment. A successful payment leads to getOrderInfo, whose reply opens
 * the order details and closes this screen.
 */
package com.alteria.sq.mall.ui.activity.coupon

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.alteria.sq.eventbus.mall.WxPaymentEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.bean.AliPayResultBean
import com.alteria.sq.good.bean.WxOrderBean
import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.databinding.MallCouponPaymentBinding
import com.alteria.sq.mall.mvp.contract.CouponPaymentAtContract
import com.alteria.sq.mall.mvp.model.CouponPaymentAtModel
import com.alteria.sq.mall.mvp.presenter.CouponPaymentAtPresenter
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.mall.ui.pop.PaymentWayPopup
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe: 优惠券支付页面
 */
class CouponPaymentActivity : BaseMvpActivity<MallCouponPaymentBinding, CouponPaymentAtPresenter>(),
    CouponPaymentAtContract.View,PaymentWayPopup.OnPaymentWayListener{

    // 能否使用积分抵扣
    private var mCanUseJf = false
    /**
     * Whether the user has turned the Jf toggle on. It is sent as isIntegral 1 or 0 and reset to
     * false on every pre-order reply.
     */
    private var mIsUserJf = false
    // id
    private var mCouponId = ""
    private var mCouponDesc = ""
    /**
     * Unit price string. initListener parses it with BigDecimal, so it must be a plain decimal
     * number.
     */
    private var mSalePrice = "0.00"

    /**
     * Defaults to WX and is changed only through onPayWay. Its type becomes the order's payType.
     */
    private var mPaymentWay = PaymentWay.WX

    private var mSkuId = ""

    /**
     * Set when the order is created and used after payment to fetch the order details. The WeChat
     * success path skips the fetch while it is empty.
     */
    private var mOrderId = ""

    /**
     * Shared by initData and both quantity buttons. Only the count key is overwritten afterwards,
     * so goodsId and goodsType stay as first set.
     */
    private var mPreParams = HashMap<String, Any>()

    override fun createPresenter(): CouponPaymentAtPresenter {
        return CouponPaymentAtPresenter(myContext, CouponPaymentAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.mall_coupon_payment
    }

    override fun createViewBinding(rootView: View): MallCouponPaymentBinding {
        return MallCouponPaymentBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {

        // Each value keeps its default when the bundle is null or the key is missing.
        mCouponId = bundle?.getString("id", mCouponId) ?: mCouponId
        mSkuId = bundle?.getString("sku_id", mSkuId) ?: mSkuId
        mCouponDesc = bundle?.getString("coupon_desc", mCouponDesc) ?: mCouponDesc
        mSalePrice = bundle?.getString("sale_price", mSalePrice) ?: mSalePrice
        // Only id and sku_id are required. initBundle still returns normally after finishActivity.
        if (mCouponId.isEmpty() || mSkuId.isEmpty()) {
            showBundleWaringMsg()
            finishActivity()
        }
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.mall_confirm_order))
    }

    override fun initView() {
        mBinding.apply {
            tvCouponDesc.text = mCouponDesc
            tvTotalPrice.text = mSalePrice
            tvTotalCount.text = getString(R.string.mall_gong_x, 1)
            tvCommunityName.text = SpUserMgr.instance.communityName
        }
    }

    override fun initListener() {
        // Parsed once, so later taps reuse it. For example, "12.50" with a count of 3 gives 37.50
        // through toPlainString.
        val priceBig = BigDecimal(mSalePrice)
        mBinding.apply {
            ivUseJf.setOnClickListener { v ->
                if (!mCanUseJf) {
                    return@setOnClickListener
                }
                // The new state is the opposite of the view's selected flag, and the flag is
                // brought in line at the end.
                mIsUserJf = !v.isSelected
                if (mIsUserJf) {
                    ivUseJf.setImageResource(R.mipmap.comm_ic_a_select)
                } else {
                    ivUseJf.setImageResource(R.mipmap.comm_ic_a_no_select)
                }
                v.isSelected = mIsUserJf
            }
            // 减
            tvReduce.setOnClickListener {
                // Reads the current quantity back from the displayed text, so that text must hold
                // an integer.
                val count =  tvCouponCount.text.toString().toInt()
                if (count<= 1){
                    return@setOnClickListener
                }
                val newCount = count - 1
                tvCouponCount.text = newCount.toString()
                // Local total from unit price times count, with no deduction. A later pre-order
                // reply overwrites it with the server amount.
                val bigMultiply = priceBig.multiply(BigDecimal(newCount))
                tvTotalPrice.text = bigMultiply.toPlainString()
                if (mCanUseJf){
                    mPreParams["count"] = newCount
                    mPresenter.getPreCreateOrderInfo(mPreParams)
                }
            }
            // 加
            tvAdd.setOnClickListener {
                val count =  tvCouponCount.text.toString().toInt()
                // Upper limit is 10. At 10 the tap is ignored, just as at 1 for the minus button.
                if(count >= 10){
                    return@setOnClickListener
                }
                val newCount = count + 1
                tvCouponCount.text = newCount.toString()
                val bigMultiply = priceBig.multiply(BigDecimal(newCount))
                tvTotalPrice.text = bigMultiply.toPlainString()
                if (mCanUseJf){
                    mPreParams["count"] = newCount
                    mPresenter.getPreCreateOrderInfo(mPreParams)
                }
            }
            // 选中支付方式
            rlPaymentWay.setOnClickListener {
                // The popup gets the current way so it can show it, and reports the choice back
                // through onPayWay.
                val  paymentWayPopup = PaymentWayPopup(myContext)
                    .setPaymentWay(mPaymentWay)
                    .setOnPaymentWayListener(this@CouponPaymentActivity)
                paymentWayPopup.showPopupWindow()
            }

            // 确认支付
            btnConfirmBuy.setOnClickListener {
                // Checks run in order: name present, phone present, phone format. The first
                // failure shows a toast and nothing is sent.
                val userName = etFullName.getStr()
                if (userName.isEmpty()){
                    showWaringToast(getString(R.string.mall_input_use_name_hint))
                    return@setOnClickListener
                }
                val userPhoneNumber = etPhoneNumber.getStr()
                if (userPhoneNumber.isEmpty()){
                    showWaringToast(getString(R.string.mall_input_use_phone_number_hint))
                    return@setOnClickListener
                }
                if (!MobileUtils.isMobile(userPhoneNumber)){
                    showWaringToast(getString(R.string.mall_phone_number_error_hint))
                    return@setOnClickListener
                }
                // goodsType 2 marks a coupon, matching the pre-order request and the order_type
                // passed to the details screen.
                val createOrderParams = HashMap<String, Any>()
                // 优惠券id
                createOrderParams["goodsId"] = mCouponId
                // 规格id
                createOrderParams["skuId"] = mSkuId
                // 是否使用积分抵扣 0不使用，1使用
                if (mIsUserJf){
                    createOrderParams["isIntegral"] = 1
                }else{
                    createOrderParams["isIntegral"] = 0
                }
                // 支付方式
                createOrderParams["payType"] = mPaymentWay.type
                // 当前是优惠券
                createOrderParams["goodsType"] = 2
                // 优惠券数量
                createOrderParams["count"] = tvCouponCount.text.toString().toInt()
                // 电话
                createOrderParams["phone"] = userPhoneNumber
                // 姓名
                createOrderParams["consignee"] = userName
                // The payment way is passed along so the reply in onGetGoodPaymentOrder knows
                // which payment flow to start.
                mPresenter.createCouponOrder(createOrderParams,mPaymentWay)
            }
        }
    }


    /**
     * The first request uses a count of 1. Later quantity changes update only the count key.
     */
    override fun initData() {
        // 获取预下单信息
        mPreParams["goodsId"] = mCouponId
        mPreParams["count"] = 1
        mPreParams["goodsType"] = 2
        mPresenter.getPreCreateOrderInfo(mPreParams)
    }



    override fun onGetPreCreateOrderInfo(info: PreOrderInfoBean) {
        // discount == 1 is the only value that allows points deduction. Any other value disables
        // the toggle. Each reply clears the points selection to match the reset icon.
        mCanUseJf = info.discount == 1
        // Clearing both the field and the view flag keeps the click handler's toggle in sync with
        // the reset icon.
        mIsUserJf = false
        mBinding.ivUseJf.isSelected = false
        if(mCanUseJf){
            // Shows integral and discountAmount from the reply in the label.
            mBinding.tvJf.text = getString(R.string.mall_use_jf_x,info.integral, info.discountAmount)
            mBinding.ivUseJf.setImageResource(R.mipmap.comm_ic_a_no_select)
        }else{
            mBinding.tvJf.text = getString(R.string.mall_not_use_jf)
            mBinding.ivUseJf.setImageResource(R.mipmap.comm_ic_a_disable)
        }
        // The server amount replaces whatever total the quantity buttons computed.
        mBinding.tvTotalPrice.text = info.amount
        // Disabling the view blocks clicks. The handler's own mCanUseJf check guards the same case
        // as well.
        mBinding.ivUseJf.isEnabled = mCanUseJf
    }


    /**
     * 支付方式
     */
    override fun onPayWay(paymentWay: PaymentWay) {
        mPaymentWay = paymentWay
        mBinding.tvPaymentWay.text = paymentWay.payName
    }

    override fun onGetGoodPaymentOrder(payType: Int, info: GoodPayOrderBean) {
        // Stored before payment starts, so the Alipay and WeChat result paths can fetch the
        // details. A payType matching neither way only stores the id.
        mOrderId = info.orderId
        // 微信支付
        if(payType == PaymentWay.WX.type){
            wxPayment(info.wxPay)
        }else if(payType == PaymentWay.ZFB.type){
            val aliPayParams = info.aliPayParams
            // Null or empty Alipay parameters end here with no payment and no message.
            if(aliPayParams.isNullOrEmpty()){
                return
            }
            aliPayment(aliPayParams)
        }
    }

    /**
     * 微信支付
     */
    private fun wxPayment(wxOrderBean: WxOrderBean?) {
        // 吊起微信支付
        val payReq = PayReq()
        // A null bean means no request is sent. The API object is created with the order's own
        // appid.
        wxOrderBean?.apply {
            payReq.appId = appid
            payReq.partnerId = partnerid
            payReq.prepayId = prepayid
            payReq.packageValue = wxPackage
            payReq.nonceStr = noncestr
            payReq.timeStamp = timestamp
            payReq.sign = sign
            val api = WXAPIFactory.createWXAPI(this@CouponPaymentActivity, appid)
            api.sendReq(payReq)
        }
    }

    /**
     * 支付宝支付
     */
    private fun aliPayment(params:String){
        // payV2 blocks until the Alipay flow returns, so it runs off the main thread.
        val thread = Thread {
            val alipay = PayTask(this@CouponPaymentActivity)
            val result = alipay.payV2(params, true)
            // The result is written to JSON with fastjson and read back with Gson into
            // AliPayResultBean, from which isSuccess and memo are taken.
            val ss = JSON.toJSONString(result)
            HiLog.i("支付宝返回  - $ss")
            val bean = Gson().fromJson(ss, AliPayResultBean::class.java)
            // Presenter calls and toasts are posted back to the main thread.
            runOnUiThread {
                if(bean.isSuccess){
                    mPresenter.getOrderInfo(mOrderId)
                }else{
                    showWaringToast(bean.memo)
                }
            }
        }
        thread.start()
    }
    /**
     * 微信支付结果event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaymentEvent(event: WxPaymentEvent){
        // A success with an empty mOrderId does nothing.
        if(event.isPaySuccess){
            if(mOrderId.isNotEmpty()){
                mPresenter.getOrderInfo(mOrderId)
            }
        }else{
            val errorMsg = event.errorMsg
            // The failure dialog shows the error code and message, with a null or empty message
            // shown as "". OK only closes the dialog.
            HiTipsPop(myContext)
                .setTitle()
                .setMessage(getString(R.string.mall_wx_pay_error_msg,event.errorCode
                ,if(errorMsg.isNullOrEmpty()) "" else errorMsg))
                .hideCancelBtn()
                .setOnOkClickListener {  }
                .showPopupWindow()
        }
    }
    /**
     * 获取支付成功需要我的订单详情
     */
    override fun onGetOrderDetails(orderInfo: OrderInfoBean) {
        val bundle = Bundle()
        // order_id carries orderNum rather than mOrderId, as the existing comment notes.
        bundle.putSerializable("order_details", orderInfo)
        // 订单编号,详情的订单编号貌似用的不是id 而是orderNum
        bundle.putString("order_id", orderInfo.orderNum)
        // 商品类型 2优惠券
        bundle.putInt("order_type", 2)
        jumpTo(OrderDetailsActivity::class.java,bundle)
        // Finishing means Back from the details screen does not return to this already paid form.
        finishActivity()
    }
    /**
     * onWxPaymentEvent is an EventBus subscriber and is only called on a registered instance.
     * Returning true is this class's opt-in.
     */
    override fun userEventBus(): Boolean {
        return true
    }
}
