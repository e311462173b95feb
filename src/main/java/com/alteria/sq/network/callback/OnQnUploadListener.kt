/*
 * Receives an upload's result: a key on success, else code and message.
 */
package com.alteria.sq.network.callback

interface OnQnUploadListener {
  //成功回调
  fun onUploadQnSuccess(keyStr: String?)

  //错误回调
  fun onUploadError(code: Int, msg: String?)
}
