/*
 * Generic server envelope of code, msg and optional data, where code 0 means success.
 */
package com.alteria.sq.network.rxHttp.response

import com.google.gson.annotations.SerializedName

data class HiResponse<out T>(
  @SerializedName("code")
  val code: Int,
  @SerializedName("msg")
  val message: String,
  @SerializedName("data")
  val data: T? = null
) {
  fun isSuccess() = code == 0
}
