/*
 * Forwards to Glide.with for the given context; @JvmStatic lets Java call it as a static method.
 */
package com.alteria.sq.imageload

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide 请求入口（同 Glide.with）
 */
object HiGlide {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
