/*
 * Builds a POST JSON body that nests all body parameters under one "data" key. For example,
 * parameters {a:1} become {"data":{"a":1}}, and that string is logged before it is returned.
 */
package com.alteria.sq.network.rxHttp.encrypt

import android.util.Log
import com.alibaba.fastjson.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

class PostEncryptJson(url: String) : JsonParam(url, Method.POST) {
  override fun getRequestBody(): RequestBody {
    var requestBody: RequestBody
    val objects = JSONObject()
    // Null or empty parameters both give {"data":{}}, never an empty body.
    if (bodyParam == null || bodyParam.isEmpty()) {
      objects["data"] = JSONObject()
      val data = objects.toJSONString()
      requestBody = data.toRequestBody(MEDIA_TYPE_JSON)

    } else {
      objects["data"] = JSONObject(bodyParam)
      val data = objects.toJSONString()
      Log.d("rxhttp", "RequestBody data: $data")
      requestBody = data.toRequestBody(MEDIA_TYPE_JSON)
    }
    return requestBody
  }

  companion object {
    private var MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
  }
}
