/*
 * Holds the upload token read from the JSON field "uploadToken".
 */
package com.alteria.sq.network.bean

import com.google.gson.annotations.SerializedName

data class QnUploadBean(
  @SerializedName("uploadToken")
  val uploadToken: String
)
