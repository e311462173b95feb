/*
 * Draws an image message sent by the current user, with view type 3. A local file at the element's
 * path is preferred: it is sized from the width and height saved in local custom data and scaled
 * through ImageSizeUtils. Otherwise the first type-1 image with a URL is loaded at its own size.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.imageload.utils.ImageSizeUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import org.json.JSONObject

/**
 * 图片-发送
 */
class ImageSendProvider : BaseSessionProvider() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.chat_item_session_image_send

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        val imageElem = item.imageElem
        val ivImage = helper.getView<RoundedImageView>(R.id.chat_ivImage)
        val params = ivImage.layoutParams
        // The local branch tags the view with the file path and the remote branch tags it with the
        // URL, so the tag records the source that was last loaded.
        if (File(imageElem.path).exists()) {
            // 本地保存的消息，宽高取自本地自定义数据
            var width = 0
            var height = 0
            // Without local custom data, both sizes stay zero before the thumbnail calculation.
            if (!TextUtils.isEmpty(item.localCustomData)) {
                val localJson = JSONObject(item.localCustomData)
                width = localJson.optInt("width", 0)
                height = localJson.optInt("height", 0)
            }
            val maxSize = ImageSizeUtils.getThumbnailDisplaySize(context, width, height)
            params.width = maxSize.width
            params.height = maxSize.height
            ivImage.layoutParams = params
            HiLog.d("图片 自己计算： " + maxSize.width + "    " + maxSize.height + "  ")
            ivImage.tag = imageElem.path
            GlideLoad.getInstance()
                .loadChatImage(
                    context,
                    imageElem.path,
                    ivImage,
                    maxSize.width,
                    maxSize.height
                )
        } else {
            // If no remote image is usable, the method returns after the header and status are
            // already bound, and the image view is left unchanged.
            val image = imageElem.imageList
                .firstOrNull {
                    it.type == 1 && !TextUtils.isEmpty(it.url)
                } ?: return
            HiLog.d("图片 " + image.width + "    " + image.height + "   url: " + image.url)
            params.width = image.width
            params.height = image.height
            ivImage.layoutParams = params

            GlideLoad.getInstance()
                .loadChatImage(
                    context,
                    image.url,
                    ivImage,
                    image.width,
                    image.height
                )
            ivImage.tag = image.url
        }

    }
}
