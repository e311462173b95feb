/*
 * Integer constants tagging media as image or video, plus an ADD_OPT value.
 */
package com.alteria.sq.picture

object MediaType {
  //媒体类型
  const val MEDIA_IMAGE = 1

  const val MEDIA_VIDEO = 2

  const val ADD_OPT = 9
}
