/*
 * Implements IImageLoad on top of Glide and is reached through one lazily created instance. Every
 * load method follows the same path: it starts a request from the given Context, loads the URL
 * string, and applies the shared options from glideRequestOptions. It then adds its own crop, size
 * or fallback images and finally binds the request to the target ImageView. The overridden methods
 * differ only in those per-call extras, so a change to glideRequestOptions affects every kind of
 * image at once.
 */
package com.alteria.sq.imageload

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alteria.sq.imageload.interf.IImageLoad

class GlideLoad : IImageLoad {

    companion object {
        private var mInstance: GlideLoad? = null

        fun getInstance(): GlideLoad {
            if (mInstance == null) {
                synchronized(GlideLoad::class.java) {
                    if (mInstance == null) {
                        mInstance = GlideLoad()
                    }
                }
            }
            return mInstance!!
        }

        /**
         * Lets Kotlin callers write GlideLoad.instance, while the JvmName makes Java callers call
         * instance(); both return the same object as getInstance().
         */
        val instance: GlideLoad @JvmName("instance") get() = getInstance()
    }

    /**
     * 统一的Glide请求配置（供所有加载方法使用）
     */
    private fun glideRequestOptions(): RequestOptions {
        // A fresh RequestOptions is built on each call, so a per-call override, placeholder or
        // error image applied to it never leaks into other requests.
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
    }

    override fun loadAvatar(context: Context, url: String, ivAvatar: ImageView) {
        // Unlike every other method here, this one starts from HiGlide rather than Glide, and the
        // same default avatar covers both loading and failure.
        HiGlide.with(context)
            .load(url)  // 传递 String 类型的 url
            .apply(glideRequestOptions())
            .centerCrop()  // centerCrop 缩放类型
            .placeholder(R.mipmap.img_default_avatar)  // 添加占位图
            .error(R.mipmap.img_default_avatar)  // 添加错误占位图
            .into(ivAvatar)
    }

    /**
     * 加载聊天会话图片（自适应尺寸）
     */
    override fun loadChatImage(context: Context, url: String, ivImage: ImageView) {
        // This issues exactly the same request as loadImage: shared options plus centerCrop, with
        // no placeholder.
        Glide.with(context)  // 传递 String 类型的 url
            .load(url)
            .apply(glideRequestOptions())
            .centerCrop()
            .into(ivImage)
    }

    /**
     * 加载聊天会话图片（指定尺寸）
     */
    override fun loadChatImage(context: Context, url: String, ivImage: ImageView, width: Int, height: Int) {
        // override makes Glide decode to the given pixel size before centerCrop fills the view;
        // the sizes can come from ImageSizeUtils.getThumbnailDisplaySize.
        Glide.with(context)
            .load(url)
            .apply(glideRequestOptions().override(width, height))
            .centerCrop()
            .into(ivImage)
    }

    /**
     * 大图加载
     */
    override fun loadImage(context: Context, url: String, ivImage: ImageView) {
        Glide.with(context)  // 传递 String 类型的 url
            .load(url)
            .apply(glideRequestOptions())
            .centerCrop()
            .into(ivImage)
    }

    /**
     * No crop transform is applied here, so the ImageView's own scaleType decides how the image
     * fits.
     */
    override fun loadThumb(context: Context, url: String, ivImage: ImageView) {
        Glide.with(context)  // 传递 String 类型的 url
            .load(url)
            .apply(glideRequestOptions())
            .into(ivImage)
    }

    /**
     * 加载首页轮播图Banner
     */
    override fun loadBanner(context: Context, url: String, ivImage: ImageView) {
        // The banner placeholder and error image are set on the options object rather than on the
        // request builder, which has the same effect.
        Glide.with(context)
            .load(url)
            .apply(glideRequestOptions()
                .placeholder(R.mipmap.img_banner_default)
                .error(R.mipmap.img_banner_default))
            .into(ivImage)
    }

    // 加载链接图片的方法
    override fun loadImageUrl(context: Context, url: String, ivImage: ImageView, defaultRes: Int) {
        // The caller's defaultRes serves as both the loading placeholder and the failure image.
        Glide.with(context)
            .load(url)
            .apply(glideRequestOptions()
                .placeholder(defaultRes)
                .error(defaultRes))
            .centerCrop()
            .into(ivImage)
    }
}
