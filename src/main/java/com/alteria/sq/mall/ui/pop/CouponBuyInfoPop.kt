/*
 * Bottom-anchored popup that collects a name and phone number, checks them, and passes them to a
 * registered listener before closing. Callers chain setOnCouponBuyInfoListener after construction.
 * The listener is read only when the confirm button is tapped, so it can be set at any time before
 * then.
 */
package com.alteria.sq.mall.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.utils.HiToast
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallPopCouponBuyInfoBinding

class CouponBuyInfoPop(context: Context) : HiBasePopup<MallPopCouponBuyInfoBinding>(context) {
    private var mListener: OnCouponBuyInfoListener? = null

    override fun createViewBinding(rootView: View): MallPopCouponBuyInfoBinding =
        MallPopCouponBuyInfoBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.mall_pop_coupon_buy_info

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun initPopView() {
        getMBinding().btnOk.setOnClickListener {
            val username = getMBinding().etUsername.getStr()
            // Checks run in order: empty name, empty phone, then phone format. The first failure
            // shows its warning and returns, leaving the popup open so the user can correct the
            // input.
            if (username.isNullOrEmpty()) {
                HiToast.waring(context, getString(R.string.mall_input_use_name_hint)); return@setOnClickListener
            }
            val phone = getMBinding().etPhoneNumber.getStr()
            if (phone.isNullOrEmpty()) {
                HiToast.waring(context, getString(R.string.mall_input_use_phone_number_hint)); return@setOnClickListener
            }
            if (!MobileUtils.isMobile(phone)) {
                HiToast.waring(context, getString(R.string.mall_phone_number_error_hint)); return@setOnClickListener
            }
            // With no listener registered, the input is still validated and the popup closes, but
            // the values are dropped.
            mListener?.onBuyInfo(username, phone)
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained directly after the constructor.
     */
    fun setOnCouponBuyInfoListener(listener: OnCouponBuyInfoListener): CouponBuyInfoPop {
        this.mListener = listener
        return this
    }

    fun interface OnCouponBuyInfoListener {
        fun onBuyInfo(userName: String, phoneNumber: String)
    }
}
