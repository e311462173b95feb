/*
 * Bottom-anchored popup that lets the user pick one of two PaymentWay values and reports the
 * choice to a listener on confirm. mPayType holds the current choice. setPaymentWay and both row
 * click handlers keep mPayType in step with the two select and no-select icons. The confirm button
 * reads mPayType, so whichever value was last set or tapped is the one the listener receives.
 */
package com.alteria.sq.mall.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallPopPaymentWayBinding

class PaymentWayPopup(context: Context) : HiBasePopup<MallPopPaymentWayBinding>(context) {

    /**
     * Starts as WX, so confirming without calling setPaymentWay or tapping a row reports WX.
     */
    private var mPayType = PaymentWay.WX

    private var mListener: OnPaymentWayListener? = null

    fun setOnPaymentWayListener(listener: OnPaymentWayListener): PaymentWayPopup {
        this.mListener = listener
        return this
    }

    override fun createViewBinding(rootView: View): MallPopPaymentWayBinding = MallPopPaymentWayBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.mall_pop_payment_way

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    /**
     * Returns this for chaining. It touches the binding, so it relies on getMBinding being usable
     * at the time of the call.
     */
    fun setPaymentWay(paymentWay: PaymentWay): PaymentWayPopup {
        mPayType = paymentWay

        // Any value other than WX takes the else branch and highlights the ZFB row, so only these
        // two choices are distinguished.
        if (paymentWay == PaymentWay.WX) {
            getMBinding().ivSelectWx.setImageResource(R.mipmap.comm_ic_a_select)
            getMBinding().ivSelectZfb.setImageResource(R.mipmap.comm_ic_a_no_select)
        } else {
            getMBinding().ivSelectZfb.setImageResource(R.mipmap.comm_ic_a_select)
            getMBinding().ivSelectWx.setImageResource(R.mipmap.comm_ic_a_no_select)
        }
        return this
    }

    override fun initListener() {
        getMBinding().ivClose.setOnClickListener { dismiss() }
        getMBinding().rlWx.setOnClickListener {
            getMBinding().ivSelectWx.setImageResource(R.mipmap.comm_ic_a_select)
            getMBinding().ivSelectZfb.setImageResource(R.mipmap.comm_ic_a_no_select)
            mPayType = PaymentWay.WX
        }
        getMBinding().rlZfb.setOnClickListener {
            getMBinding().ivSelectZfb.setImageResource(R.mipmap.comm_ic_a_select)
            getMBinding().ivSelectWx.setImageResource(R.mipmap.comm_ic_a_no_select)
            mPayType = PaymentWay.ZFB
        }

        getMBinding().btnOk.setOnClickListener {
            // Dismisses even when no listener is set, in which case the choice is dropped.
            mListener?.onPayWay(mPayType)
            dismiss()
        }
    }

    override fun initPopView() {
    }

    fun interface OnPaymentWayListener {
        fun onPayWay(paymentWay: PaymentWay)
    }
}
