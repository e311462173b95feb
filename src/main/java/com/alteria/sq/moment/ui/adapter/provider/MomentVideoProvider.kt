/*
 * Binds video moments. After the shared views are bound, it reuses the layout's thumbnail image as
 * the player's cover and sets up the player with the first media key. It then loads the cover from
 * a thumbnail derived from that key and hides the player's back and fullscreen buttons.
 */
package com.alteria.sq.moment.ui.adapter.provider

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.contact.MomMediaType
import com.alteria.sq.good.ext.loadMoment
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * <pre>
 *     @desc  : 文本+视频动态
 * </pre>
 */
class MomentVideoProvider(private val showType: Int) : MomentBaseProvider(showType) {

    override val layoutId: Int get() {
        return if (showType == 1) R.layout.moment_item_my_mom_vidoe_rv else R.layout.moment_item_moment_vidoe_rv
    }

    override val itemViewType: Int get() {
        return 2
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        setCommView(helper, item)

        val videoPlayer = helper.getView<StandardGSYVideoPlayer>(R.id.moment_videoPlayer)
        val thumbImg = helper.getView<AppCompatImageView>(R.id.moment_ivThumb)

        item.mediaList?.let {
            // Detaches the thumbnail from its layout parent so the player can take it as its own
            // cover view, since an Android view can have only one parent.
            UITools.removeViewFromParent(thumbImg)
            videoPlayer.thumbImageView = thumbImg//设置封面
            // An empty list still moves the thumbnail into the player but sets up no video.
            if (it.isNotEmpty()) {
                val videoKey = it[0].key
                // setUp receives the media key as the URL, the cache flag set to true and an empty
                // title.
                videoPlayer.setUp(videoKey, true, "")
                thumbImg.tag = videoKey
                thumbImg.loadMoment(MomMediaType.getVideoThumb(videoKey))
            }
            // These buttons are hidden only when mediaList is non-null; a null list leaves the
            // player untouched.
            videoPlayer.backButton.visibility = View.GONE
            videoPlayer.fullscreenButton.visibility = View.GONE
        }
    }
}
