/*
 * Bottom popup where the user picks between owner and tenant and confirms with a button. Tapping
 * either option records its type code and label in mIdentityType and mIdentityStr and swaps the
 * highlight colour between the two texts. The OK button forwards the recorded pair to the listener
 * and dismisses, but does nothing until one option has been tapped.
 */
package com.alteria.sq.user.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserPopIdentityBinding

/**
 * 选择身份
 */
class IdentityPop(context: Context) : HiBasePopup<UserPopIdentityBinding>(context) {
    private var mListener: OnSelectIdentityListener? = null
    /**
     * 0 means nothing is chosen yet; the option taps set 1 for owner and 2 for tenant.
     */
    private var mIdentityType = 0
    private var mIdentityStr = ""
    override fun createViewBinding(rootView: View): UserPopIdentityBinding {
        return UserPopIdentityBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_pop_identity
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun initPopView() {
        mBinding.apply {
            userTvHouseOwner.setOnClickListener {
                mIdentityType = 1
                mIdentityStr = getString(R.string.user_identity_owner)
                // Highlights the tapped option and greys the other, so only one appears selected.
                userTvHouseOwner.setTextColor(UITools.getColor(R.color.text_color_them))
                userTvHouseTenant.setTextColor(UITools.getColor(R.color.text_color_888888))
            }
            userTvHouseTenant.setOnClickListener {
                mIdentityType = 2
                mIdentityStr = getString(R.string.user_identity_tenant)
                userTvHouseTenant.setTextColor(UITools.getColor(R.color.text_color_them))
                userTvHouseOwner.setTextColor(UITools.getColor(R.color.text_color_888888))
            }
            userBtnOk.setOnClickListener {
                // Ignores a confirm before any choice is made, and the popup stays open on such a
                // tap.
                if (mIdentityType != 0) {
                    mListener?.onSelect(mIdentityType, mIdentityStr)
                    dismiss()
                }
            }
        }
    }

    fun setOnSelectIdentityListener(listener: OnSelectIdentityListener): IdentityPop {
        mListener = listener
        return this
    }

    /**
     * 确认选择身份事件
     */
    interface OnSelectIdentityListener {
        fun onSelect(type: Int, identityStr: String)
    }
}
