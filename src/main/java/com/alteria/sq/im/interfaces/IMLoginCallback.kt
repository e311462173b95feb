/*
 * Open no-op login callback, so subclasses override only the outcome they need.
 */
package com.alteria.sq.im.interfaces

open class IMLoginCallback: IImLoginCallback {
    override fun onSuccess() {

    }
    override fun onError(code: Int, desc: String?) {
    }


}
