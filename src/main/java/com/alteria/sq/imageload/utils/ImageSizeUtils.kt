/*
 * Computes how large a chat thumbnail should be drawn from the source image's pixel size. Both the
 * upper and the lower bound come from the screen width. The short edge is raised to the minimum or
 * the long edge is cut to the maximum, and the edges are then put back in the source orientation.
 * Images already inside both bounds come back at their original size.
 */
package com.alteria.sq.imageload.utils

import android.content.Context

/**
 * 图片缩放展示尺寸工具
 * 自动根据屏幕宽度计算合适的缩略图显示尺寸
 */
object ImageSizeUtils {

    /**
     * 图片尺寸数据类
     * @param width 显示宽度（像素）
     * @param height 显示高度（像素）
     */
    data class ImageSize(
        val width: Int,
        val height: Int
    )

    /**
     * 根据屏幕宽度计算缩略图展示尺寸
     * @param context Context
     * @param srcWidth 原始图片宽度（像素）
     * @param srcHeight 原始图片高度（像素）
     * @return ImageSize 展示尺寸
     */
    fun getThumbnailDisplaySize(context: Context, srcWidth: Int, srcHeight: Int): ImageSize {
        /**
         * Example: on a 1080 px wide screen, maxEdge = (1080*0.396875).toInt() = 428 and minEdge =
         * (1080*0.184375).toInt() = 199.
         */
        val maxEdge = getImageMaxEdge(context)
        android.util.Log.i("图片", "默认最da宽高： $maxEdge")
        val minEdge = getImageMinEdge(context)
        android.util.Log.i("图片", "默认最小宽高： $minEdge")
        // 如果尺寸无效，返回默认最小尺寸
        if (srcWidth <= 0 || srcHeight <= 0) {
            // Zero or negative sizes return a minEdge square, which also keeps the later minF / w
            // from dividing by zero.
            return ImageSize(minEdge, minEdge)
        }
        // w 为短边，h 为长边
        var w: Float
        var h: Float
        /**
         * Square images take the else branch, and this flag records whether the two edges must be
         * swapped back when returning.
         */
        val width: Boolean
        if (srcHeight < srcWidth) {
            android.util.Log.i("图片", "11111   高小于宽")
            w = srcHeight.toFloat()
            h = srcWidth.toFloat()
            width = true
        } else {
            android.util.Log.i("图片", "22222   高大于宽")
            w = srcWidth.toFloat()
            h = srcHeight.toFloat()
            width = false
        }

        val minF = minEdge.toFloat()
        val maxF = maxEdge.toFloat()

        // 短边过小，按比例放大，短边拉到最小
        if (w < minF) {
            // Example on a 1080 px screen: 100x150 gives h = 150*199/100 = 298.5, which stays
            // under 428, then w = 199, so the result is 199x298.
            android.util.Log.i("图片", "333333333333   ")
            h *= minF / w
            // 拉伸后如果长边超过最大，则截断长边
            if (h > maxF) {
                android.util.Log.i("图片", "4444444444   ")
                h = maxF
            } else {
                android.util.Log.i("图片", "555555555   ")
            }
            w = minF
        } else if (h > maxF) {
            // 长边过大，短边按比例缩小，长边截到最大
            w *= maxF / h
            // 缩小后短边若小于最小值，拉伸短边到最小
            if (w < minF) {
                android.util.Log.i("图片", "66666666   ")
                w = minF
            } else {
                android.util.Log.i("图片", "777777777   ")
            }
            // Example on a 1080 px screen: 4000x1000 gives w = 1000*428/4000 = 107, which is
            // raised to 199, then h = 428, so the result is 428x199. Once a second clamp fires,
            // the aspect ratio is no longer kept.
            h = maxF
        }

        // 按原图方向归位
        return if (width) {
            // 宽大于高，则宽取长边，高取短边
            ImageSize(h.toInt(), w.toInt())
        } else {
            // 高大于等于宽，则宽取短边，高取长边
            ImageSize(w.toInt(), h.toInt())
        }
    }

    /**
     * 获取图片宽高的最大值
     */
    private fun getImageMaxEdge(context: Context): Int {
        // Both bounds are fractions of the current display width in pixels, truncated toward zero,
        // so they change with the width the Context reports.
        val screenWidth = context.resources.displayMetrics.widthPixels
        return (screenWidth * 0.396875).toInt()
    }

    private fun getImageMinEdge(context: Context): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        return (screenWidth * 0.184375).toInt()
    }
}
