/*
 * Bottom popup that offers delete, report and cancel for one moment. Report calls
 * JumpToUtils.report with type 1 and the userId given at construction, then closes; cancel only
 * closes. The caller shows or hides the delete button with setShowDeleteView and gives it an
 * action with setOnDeleteMomentListener, whose handler runs the caller's listener before closing.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopMomentOptBinding

/**
 * Des:动态操作弹窗
 */
class MomentOptPop(context: Context, val userId: String) : HiBasePopup<MomentPopMomentOptBinding>(context) {

    override fun createViewBinding(rootView: View): MomentPopMomentOptBinding {
        return MomentPopMomentOptBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_moment_opt
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    fun setShowDeleteView(isShow: Boolean): MomentOptPop {
        mBinding.btnDelete.visibility = if (isShow) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Calling this again replaces the earlier click handler on the delete button.
     */
    fun setOnDeleteMomentListener(listener: View.OnClickListener): MomentOptPop {
        mBinding.btnDelete.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
        return this
    }

    override fun initPopView() {
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        mBinding.btnReport.setOnClickListener {
            JumpToUtils.report(1, userId)
            dismiss()
        }
    }
}
