/*
 * Shows one order's details, either from an OrderInfoBean passed in the launch bundle or, if there
 * is none, by asking the presenter to fetch it by order id, with the result coming back through
 * onGetOrderDetails. initBundle reads the id, entry flag and order type, and closes the screen
 * when the id is empty. initView then hides or relabels the write-off code row and contact button
 * according to type and entry. setOrderInfoView fills the views and stores the bean that the copy
 * and contact listeners read later. The refund button goes through the presenter, and
 * onOrderRefundMoney hides it and shows a tip once status 5 comes back.
 */
package com.alteria.sq.mall.ui.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.OrderRefundStatusBean
import com.alteria.sq.mall.databinding.MallOrderDetailsBinding
import com.alteria.sq.mall.mvp.contract.OrderDetailsAtContract
import com.alteria.sq.mall.mvp.model.OrderDetailsAtModel
import com.alteria.sq.mall.mvp.presenter.OrderDetailsAtPresenter
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 * 订单详情 (可能有可核销核销功能)
 */
class OrderDetailsActivity : BaseMvpActivity<MallOrderDetailsBinding, OrderDetailsAtPresenter>(),
    OrderDetailsAtContract.View {

    /**
     * True when opened from order management; the contact button then opens a chat with the buyer
     * instead of the group owner.
     */
    private var mIsOrderManager = false // 是否订单管理入口
    private var mOrderId = ""
    /**
     * Order type, defaulting to 2 when the bundle lacks order_type; 2 hides the write-off code row
     * and the contact button, and 1 lets a paid order show the refund button.
     */
    private var mOrderType = 2
    /**
     * Set from the bundle or by setOrderInfoView; while it is null, taps on copy-code and contact
     * do nothing.
     */
    private var mOrderInfo: OrderInfoBean? = null
    /**
     * Fetched lazily on the first copy tap and then shared by both copy listeners.
     */
    private var mClipboardManager: ClipboardManager? = null

    override fun createPresenter() = OrderDetailsAtPresenter(this, OrderDetailsAtModel(), this)

    override fun setLayoutResId() = R.layout.mall_order_details

    override fun createViewBinding(rootView: View) = MallOrderDetailsBinding.bind(rootView)

    override fun initBundle(bundle: Bundle?) {
        // A missing bundle or key keeps the current value, so an id that was never supplied stays
        // empty and is caught just below.
        mOrderId = bundle?.getString("order_id", mOrderId) ?: mOrderId
        mIsOrderManager = bundle?.getBoolean("order_manager", false) ?: false
        mOrderType = bundle?.getInt("order_type", mOrderType) ?: mOrderType
        // Without an id neither the fetch nor the copy can work, so the screen warns and finishes;
        // the return also skips reading the serialized bean.
        if (mOrderId.isEmpty()) {
            showBundleWaringMsg()
            finishActivity()
            return
        }
        // A bean given here lets initData skip the network request; the value under this key must
        // be an OrderInfoBean or the cast throws.
        bundle?.getSerializable("order_details")?.let {
            mOrderInfo = it as OrderInfoBean
        }
    }

    override fun initView() {
        // Example: type 2 hides both views, while type 1 from management hides the code row and
        // labels the button "contact buyer". setOrderInfoView can still show the button later.
        if (mOrderType == 2) { // 不展示核销码信息
            mBinding.llOrderHxCode.visibility = View.GONE
            mBinding.btnContactQz.visibility = View.GONE
        } else {
            if (mIsOrderManager) { // 订单管理入口
                mBinding.llOrderHxCode.visibility = View.GONE
                mBinding.btnContactQz.text = getString(R.string.mall_contact_buyer)
            } else {
                mBinding.btnContactQz.text = getString(R.string.mall_contact_qz)
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            // 复制订单号
            ivCopy.setOnClickListener {
                // Nothing is copied and no toast is shown when the id is empty.
                if (mOrderId.isNotEmpty()) {
                    if (mClipboardManager == null)
                        mClipboardManager = getMyContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("orderNo", mOrderId)
                    mClipboardManager?.setPrimaryClip(clipData)
                    showSuccessToast(getString(R.string.mall_copy_success))
                }
            }

            // 复制核销码
            ivCopyHxCode.setOnClickListener {
                // Acts only after details have loaded and the order has a non-empty write-off
                // code.
                mOrderInfo?.apply {
                    if (hxCode.isNotEmpty()) {
                        if (mClipboardManager == null)
                            mClipboardManager = getMyContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("hxCode", hxCode)
                        mClipboardManager?.setPrimaryClip(clipData)
                        showSuccessToast(getString(R.string.mall_copy_success))
                    }
                }
            }

            // 联系群主 or 联系买家
            btnContactQz.setOnClickListener {
                mOrderInfo?.apply {
                    // The check is on qzUserId even in the management case, where the chat opens
                    // with orderUserId instead.
                    if (!qzUserId.isNullOrEmpty()) {
                        JumpToUtils.toSingleChat(if (mIsOrderManager) orderUserId else qzUserId, "", 3)
                    }
                }
            }

            // 订单退款
            mallTvRefundMoney.setOnClickListener {
                // The outcome arrives asynchronously in onOrderRefundMoney.
                mPresenter.orderRefundMoney(mOrderId)
            }
        }
    }

    override fun initData() {
        // Uses the bundle's bean directly and fetches by id only when that bean is null.
        mOrderInfo?.let {
            setOrderInfoView(it)
        } ?: mPresenter.getOrderDetails(mOrderId)
    }

    /**
     * Always refetches from the server, even if the details first came from the bundle.
     */
    override fun reloadData() {
        mPresenter.getOrderDetails(mOrderId)
    }

    override fun onGetOrderDetails(orderInfoBean: OrderInfoBean) {
        setOrderInfoView(orderInfoBean)
    }

    private fun setOrderInfoView(orderInfo: OrderInfoBean) {
        mOrderInfo = orderInfo
        // 2 means paid, and the refund button is shown only for type 1; 4 means written off and 5
        // means refunded. Any other code gives empty status text and leaves the refund button's
        // visibility unchanged.
        val statusText = when (orderInfo.payStatus) {
            2 -> {
                if (mOrderType == 1) {
                    mBinding.mallTvRefundMoney.visibility = View.VISIBLE
                } else {
                    mBinding.mallTvRefundMoney.visibility = View.GONE
                }
                getString(R.string.mall_has_buy)
            }
            4 -> {
                mBinding.mallTvRefundMoney.visibility = View.GONE
                getString(R.string.mall_has_written_off)
            }
            5 -> {
                mBinding.mallTvRefundMoney.visibility = View.GONE
                getString(R.string.mall_refund)
            }
            else -> ""
        }
        setPageTitle(getString(R.string.mall_order_type_x, statusText))
        mBinding.apply {
            tvOrderStatus.text = statusText
            tvOrderTime.text = getString(R.string.mall_user_create_order_time, orderInfo.payTime)
            tvCommunityName.text = orderInfo.communityName
            ivGoodImg.loadUrl(orderInfo.mainImg)
            tvGoodName.text = orderInfo.goodsName
            // Assigning the flags replaces any existing paint flags, so strike-through and
            // anti-aliasing are the only ones left on the original price.
            tvGoodPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 删除线
            tvGoodPrice.text = orderInfo.price
            tvGoodSalePrice.text = orderInfo.salePrice
            tvGoodTotalPrice.text = orderInfo.totalPrice
            tvJfDeductionPrice.text = orderInfo.discount
            tvPaymentMoney.text = orderInfo.practicalAmount
            tvOrderNumber.text = getString(R.string.mall_order_no_x, orderInfo.orderNum)
            tvPaymentWay.text = getString(R.string.mall_payment_way_x, PaymentWay.getPayName(orderInfo.payType))
            tvHxCode.text = getString(R.string.mall_hx_code_x, orderInfo.hxCode)
            // With no group-owner id the button is hidden; otherwise it is shown only when the
            // current user is not that owner, and for the owner it keeps whatever state initView
            // set.
            if (orderInfo.qzUserId.isNullOrEmpty()) {
                btnContactQz.visibility = View.GONE
            } else {
                if (SpUserMgr.getInstance().userId != orderInfo.qzUserId) {
                    btnContactQz.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only status 5 counts as refunded; any other status leaves the screen unchanged.
     */
    override fun onOrderRefundMoney(bean: OrderRefundStatusBean) { // 订单退款回调
        if (bean.payStatus == 5) {
            mBinding.mallTvRefundMoney.visibility = View.GONE
            HiTipsPop(getMyContext() as Context).apply {
                setTitle().setMessageRes(R.string.mall_order_refund_msg).hideCancelBtn()
                    .setOkBtnText(getString(R.string.comm_i_known)).setOnOkClickListener {
                    }.showPopupWindow()
            }
        }
    }

}
