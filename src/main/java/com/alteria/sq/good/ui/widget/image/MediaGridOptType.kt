/*
 * Integer codes for a grid add action and for the image and video media kinds.
 */
package com.alteria.sq.good.ui.widget.image

object MediaGridOptType {
    const val OPT_ADD = 1
    const val MEDIA_IMAGE = 1
    const val MEDIA_VIDEO = 2
}
