/*
 * Centered popup, 80% of the screen width, for choosing man or woman. Tapping a row sends a
 * numeric code (1 for man, 2 for woman) and the matching localized label to the listener, then
 * dismisses. setGender marks the current choice by showing that row's indicator view.
 */
package com.alteria.sq.user.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserPopGenderBinding

/**
 * 选择性别 弹窗
 */
class GenderPop(context: Context) : HiBasePopup<UserPopGenderBinding>(context) {
    private var mListener: OnChangeGenderListener? = null

    override fun createViewBinding(rootView: View): UserPopGenderBinding {
        return UserPopGenderBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_pop_gender
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.CENTER)
        // On a 1080-pixel-wide screen this gives 864; toInt drops any fraction.
        setWidth((UITools.getScreenWidth() * 0.8).toInt())
    }

    override fun initPopView() {
        mBinding.apply {
            rlMan.setOnClickListener {
                mListener?.onSelect(1, getString(R.string.user_gender_man))
                dismiss()
            }
            rlWoman.setOnClickListener {
                mListener?.onSelect(2, getString(R.string.user_gender_woman))
                dismiss()
            }
        }
    }

    /**
     * Only makes an indicator visible and never hides one; any value other than 1 or 2 leaves both
     * indicators as the layout set them.
     */
    fun setGender(gender: Int): GenderPop {
        when (gender) {
            1 -> mBinding.ivMan.visibility = View.VISIBLE
            2 -> mBinding.ivWoman.visibility = View.VISIBLE
        }
        return this
    }

    fun setOnOnChangeGenderListener(listener: OnChangeGenderListener): GenderPop {
        mListener = listener
        return this
    }

    interface OnChangeGenderListener {
        fun onSelect(gender: Int, genderStr: String)
    }
}
