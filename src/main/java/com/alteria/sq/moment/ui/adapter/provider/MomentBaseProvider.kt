/*
 * Shared base for the moment row providers. setCommView fills the parts that every layout has in
 * common: the author header chosen by showType, the collapsible body text, the comment and like
 * counts, and the liked state. Subclasses call it from convert before binding their own media, and
 * setShowUserInfoView fills the author header for it.
 */
package com.alteria.sq.moment.ui.adapter.provider

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.makeramen.roundedimageview.RoundedImageView
import com.zly.widget.CollapsedTextView

/**
 * <pre>
 *     @desc  : 动态公共视图
 * </pre>
 */
abstract class MomentBaseProvider(private val showType: Int) : BaseItemProvider<MomentBean>() {

    protected fun setCommView(helper: BaseViewHolder, item: MomentBean) {
        // showType 0 shows the header; 1 hides it; 2 shows the more button and the header. Any
        // other value touches neither view and leaves the layout's defaults.
        when (showType) {
            0 -> {
                setShowUserInfoView(helper, item)
            }
            1 -> {//不显示用户信息

                helper.setGone(R.id.moment_llUserInfo, true)
            }
            2 -> {//显示更多按钮
                helper.setGone(R.id.moment_ivMore, false)
                setShowUserInfoView(helper, item)
            }
        }

        // getViewOrNull lets layouts that have no body text view skip this step.
        val tvText = helper.getViewOrNull<CollapsedTextView>(R.id.moment_tvText)
        if (item.content.isNullOrEmpty()) {
            tvText?.visibility = View.GONE
        } else {
            tvText?.visibility = View.VISIBLE
            tvText?.text = item.content
        }

        val ivLikeStatus = helper.getView<AppCompatImageView>(R.id.moment_ivLikeStatus)
        helper.setText(R.id.moment_tvComment, item.commentCount.toString())
        helper.setText(R.id.moment_tvLikeCount, item.praiseCount.toString())
        // Only isPraise 1 counts as liked; any other value shows the unliked icon and a gray
        // count.
        if (item.isPraise == 1) {
            ivLikeStatus.setImageResource(R.mipmap.moment_ic_liked)
            helper.setTextColorRes(R.id.moment_tvLikeCount, R.color.text_color_them)
        } else {
            ivLikeStatus.setImageResource(R.mipmap.moment_ic_like)
            helper.setTextColorRes(R.id.moment_tvLikeCount, R.color.text_color_888888)
        }

    }

    private fun setShowUserInfoView(helper: BaseViewHolder, item: MomentBean) {
        val ivAvatar = helper.getView<RoundedImageView>(R.id.moment_ivAvatar)
        // An empty URL clears the drawable, so a recycled avatar from another row is not left in
        // place.
        if (!item.avatarUrl.isNullOrEmpty()) {
            ivAvatar.loadAvatarUrl(item.avatarUrl)
        } else {
            ivAvatar.setImageDrawable(null)
        }
        // A null nickname becomes an empty string, so the previous row's name is still
        // overwritten.
        helper.setText(R.id.moment_tvNickname, item.nickName ?: "")
        helper.setText(
            R.id.moment_tvPublishTime,
            context.getString(R.string.moment_publishTime_x, item.timeStr)
        )
        helper.setImageResource(R.id.moment_ivUserRole, UserUtils.getUserRoleIcon(item.role))

    }


}
