/*
 * A bottom popup of actions on a post: pin, unpin, delete and cancel. Callers chain the setters,
 * each of which returns this, to attach handlers and choose which pin button shows. Every action
 * handler runs the caller's listener and then dismisses the popup.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopQzOptBinding

/**
 * Description: 圈子 - 帖子操作 弹窗
 */
class QzOptMomentPop(context: Context) : HiBasePopup<MomentPopQzOptBinding>(context) {

    override fun createViewBinding(rootView: View): MomentPopQzOptBinding {
        return MomentPopQzOptBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int = R.layout.moment_pop_qz_opt

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun initPopView() {
        // Cancel only dismisses the popup.
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }

    /**
     * The caller's listener runs first, and then the popup closes.
     */
    fun setOnMomentTopListener(click: View.OnClickListener): QzOptMomentPop {
        mBinding.btnTop.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
        return this
    }

    /**
     * Shows unpin when the post is pinned and pin otherwise. It only sets one button to VISIBLE
     * and leaves the other as the layout defines it.
     */
    fun showMomentTopOptView(isTop: Boolean): QzOptMomentPop {
        if (isTop) {
            mBinding.btnCancelTop.visibility = View.VISIBLE
        } else {
            mBinding.btnTop.visibility = View.VISIBLE
        }

        return this
    }

    fun setOnMomentCancelTopListener(click: View.OnClickListener): QzOptMomentPop {
        mBinding.btnCancelTop.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
        return this
    }

    /**
     * The caller's listener gets the clicked view before the popup is dismissed.
     */
    fun setOnMomentDeleteListener(click: View.OnClickListener): QzOptMomentPop {
        mBinding.btnDelete.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
        return this
    }
}
