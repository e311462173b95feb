/*
 * Wraps GlideLoad calls so that an ImageView can load a URL, choosing the loader method and
 * default image for each kind of content. Every helper except loadUrl skips null or empty URLs, so
 * in that case the view keeps whatever it already shows.
 */
package com.alteria.sq.good.ext

import android.widget.ImageView
import com.alteria.sq.good.R
import com.alteria.sq.imageload.GlideLoad

fun <T : ImageView> T.loadUrl(url: String) {
    GlideLoad.instance.loadImage(context, url, this)
}

fun <T : ImageView> T.loadAvatarUrl(url: String?) {
    if (!url.isNullOrEmpty()) {
        GlideLoad.instance.loadImage(context, url, this)
    }
}

fun <T : ImageView> T.loadCouponUrl(url: String?) {
    if (!url.isNullOrEmpty()) {
        // The coupon, good and moment helpers differ only in the default image resource they pass
        // to loadImageUrl.
        GlideLoad.instance.loadImageUrl(context, url, this, R.mipmap.img_default_coupon_a)
    }
}

fun <T : ImageView> T.loadGoodUrl(url: String?) {
    if (!url.isNullOrEmpty()) {
        GlideLoad.instance.loadImageUrl(context, url, this, R.mipmap.img_default_good_a)
    }
}

fun <T : ImageView> T.loadBanner(url: String?) {
    if (!url.isNullOrEmpty()) {
        GlideLoad.instance.loadBanner(context, url, this)
    }
}

fun <T : ImageView> T.loadMoment(url: String?) {
    if (!url.isNullOrEmpty()) {
        GlideLoad.instance.loadImageUrl(context, url, this, R.mipmap.img_default_moment_a)
    }
}

/**
 * This is the generic form, which takes any image resource.
 */
fun <T : ImageView> T.loadImgUrl(url: String?, imgRes: Int) {
    if (!url.isNullOrEmpty()) {
        GlideLoad.instance.loadImageUrl(context, url, this, imgRes)
    }
}
