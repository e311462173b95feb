/*
 * Declares the image-loading calls the app uses (avatars, thumbnails, large images, chat images
 * with or without a pixel bound, banners, and URL images with a caller-chosen fallback), so
 * callers depend only on this contract; GlideLoad implements it with Glide.
 */
package com.alteria.sq.imageload.interf

import android.content.Context
import android.widget.ImageView

interface IImageLoad {

    /**
     * 头像加载
     */
    fun loadAvatar(context: Context, url: String, ivAvatar: ImageView)

    /**
     * 小图
     */
    fun loadThumb(context: Context, url: String, ivImage: ImageView)
    /**
     * 大图
     */
    fun loadImage(context: Context, url: String, ivImage: ImageView)
    /**
     * 加载聊天会话图片
     **/
    fun loadChatImage(context: Context, url: String, ivImage: ImageView)

    /**
     * 加载聊天会话图片（带尺寸限制）
     **/
    fun loadChatImage(context: Context, url: String, ivImage: ImageView, width: Int, height: Int)

    /**
     * 加载 Banner
     */
    fun loadBanner(context: Context, url: String, ivImage: ImageView)

    /**
     * 加载链接图片
     */
    fun loadImageUrl(context: Context, url: String, ivImage: ImageView, defaultRes: Int)

}
