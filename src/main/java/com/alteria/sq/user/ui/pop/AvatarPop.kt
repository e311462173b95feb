/*
 * Bottom popup offering two avatar actions, viewing the current avatar or changing it, plus a
 * close icon. Each action button calls the optional OnAvatarListener first and then dismisses, so
 * the listener runs before the popup closes. The close icon only dismisses.
 */
package com.alteria.sq.user.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserPopAvatarBinding

/**
 * 更换头像弹窗
 */
class AvatarPop(context: Context) : HiBasePopup<UserPopAvatarBinding>(context) {
    private var mListener: OnAvatarListener? = null
    override fun createViewBinding(rootView: View): UserPopAvatarBinding {
        return UserPopAvatarBinding.bind(rootView)
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_pop_avatar
    }

    /**
     * Returns this so the call can be chained onto the constructor; with no listener set, the
     * action taps still dismiss the popup.
     */
    fun setOnAvatarListener(listener: OnAvatarListener): AvatarPop {
        mListener = listener
        return this
    }

    override fun initPopView() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvViewAvatar.setOnClickListener {
            mListener?.onViewAvatar()
            dismiss()
        }
        mBinding.btnChangeAvatar.setOnClickListener {
            mListener?.onChangeAvatar()
            dismiss()
        }
    }

    interface OnAvatarListener {
        /**
         * 查看头像
         */
        fun onViewAvatar()

        /**
         * 更换头像
         */
        fun onChangeAvatar()

    }

}
