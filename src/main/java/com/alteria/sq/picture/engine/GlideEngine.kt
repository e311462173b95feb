/*
 * Glide-backed ImageEngine for PictureSelector, reachable only through the single instance from
 * createGlideEngine. Plain loads go straight into the ImageView, and folder and grid thumbnails
 * are decoded at fixed sizes and center-cropped. The preview load decodes a Bitmap, then shows it
 * in either the ordinary view or the SubsamplingScaleImageView depending on its shape, reporting
 * loading start and end to the callback.
 */
package com.alteria.sq.picture.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 图片加载引擎（Glide）
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Created with the companion; the private constructor leaves this as the only instance.
         */
        private val mInstance = GlideEngine()

        fun createGlideEngine(): GlideEngine = mInstance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览大图：长图交给 SubsamplingScaleImageView 分块显示，其余直接显示
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // Decoding as a Bitmap gives the width and height that decide whether the image is long.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                if (resource == null) return
                // Without a long-image view every bitmap is shown in the ordinary ImageView.
                val isLongImg = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                // Exactly one of the two views ends up visible.
                longImageView?.visibility = if (isLongImg) View.VISIBLE else View.GONE
                imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                if (isLongImg) {
                    // isLongImg is true only when longImageView is non-null, so the !! holds.
                    longImageView!!.isQuickScaleEnabled = true
                    longImageView.isZoomEnabled = true
                    longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded at 180 by 180; grid cells below use 200 by 200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
