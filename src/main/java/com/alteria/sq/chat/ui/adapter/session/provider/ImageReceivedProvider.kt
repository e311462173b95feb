/*
 * Draws a received image message at the size of the first image in the list whose type is 1. View
 * type 4 matches the adapter's received image case.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.imageload.GlideLoad
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMMessage

class ImageReceivedProvider : BaseSessionProvider() {
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.chat_item_session_image_received

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        val imageElem = item.imageElem
        val ivImage = helper.getView<RoundedImageView>(R.id.chat_ivImage)
        // Only the first type-1 entry is used, at its raw width and height with no thumbnail
        // scaling. If no entry has type 1, the view is neither resized nor loaded.
        for (image in imageElem.imageList) {
            // 仅加载类型为1的图片
            if (image.type != 1) continue
            val params = ivImage.layoutParams
            params.width = image.width
            params.height = image.height
            ivImage.layoutParams = params
            GlideLoad.getInstance()
                .loadChatImage(context, image.url, ivImage, image.width, image.height)
            ivImage.tag = image.url
            break
        }
    }
}
