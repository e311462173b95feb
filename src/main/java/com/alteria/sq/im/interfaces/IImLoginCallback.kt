/*
 * Reports IM login success, or failure with a code and optional description.
 */
package com.alteria.sq.im.interfaces

interface IImLoginCallback {
    fun onSuccess()
    fun onError(code: Int, desc: String?)
}
