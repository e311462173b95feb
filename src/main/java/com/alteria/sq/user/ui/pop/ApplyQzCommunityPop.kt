/*
 * Popup for applying to join a community that only supplies its layout and view binding; it sets
 * no gravity, and initPopView attaches no click handlers to the layout's views.
 */
package com.alteria.sq.user.ui.pop

import android.content.Context
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserPopApplyQzCommunityBinding

/**
 * 申请加入社区
 */
class ApplyQzCommunityPop(context: Context) : HiBasePopup<UserPopApplyQzCommunityBinding>(context) {
    override fun createViewBinding(rootView: View): UserPopApplyQzCommunityBinding {
        return UserPopApplyQzCommunityBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_pop_apply_qz_community
    }

    override fun initPopView() {

    }
}
