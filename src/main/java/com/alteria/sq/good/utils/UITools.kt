/*
 * Resolves colours, drawables, strings and display metrics through the application context held by
 * AppGlobals, and converts between dp, px and sp. Every accessor reads that context on each call,
 * so AppGlobals must hold the application before any method here is used.
 */
package com.alteria.sq.good.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * @description:  控制与  ui 相关的工具类
 */
object UITools {

    private val context: Context
        get() = AppGlobals.instance.application

    private val resources: Resources
        get() = context.resources

    /**
     * @Description: 获取屏幕宽度
     */

    val screenWidth: Int
        @JvmName("screenWidth") get() = resources.displayMetrics.widthPixels

    fun getScreenWidth(): Int = screenWidth

    /**
     * @Description: 获取屏幕高度
     */
    val screenHeight: Int
        @JvmName("screenHeight") get() = resources.displayMetrics.heightPixels

    fun getScreenHeight(): Int = screenHeight


    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dp
     */
    fun dip2Px(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28px.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param px2sp
     */
    fun px2sp(px2sp: Int): Int {
        val fontScale = resources.displayMetrics.scaledDensity
        // Uses scaledDensity, which includes the user's font scale: 42px at 3.0 gives 14 + 0.5 =
        // 14.5, truncated to 14sp.
        return (px2sp / fontScale + 0.5f).toInt()
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param px
     */
    fun px2Dip(px: Int): Int {
        val scale = resources.displayMetrics.density
        return (px / scale + 0.5f).toInt()
    }

    fun getString(@StringRes resource: Int): String {
        return resources.getString(resource)
    }

    /**
     * The format args fill the string resource's placeholders by String.format rules.
     */
    fun getString(@StringRes strResId: Int, vararg formatArgs: Any): String {
        return context.getString(strResId, *formatArgs)
    }


    /**
     * 从父容器中移除该view
     *
     * @param view
     */
    fun removeViewFromParent(view: View?) {
        val parent = view?.parent
        if (view != null && parent != null) {
            // Only FrameLayout parents are handled; a view inside any other kind of parent stays
            // attached.
            if (parent is FrameLayout) {
                (parent as FrameLayout).removeView(view)
            }
        }
    }
}
