/*
 * Implements every UMAuthListener callback as an empty open method, so subclasses override only
 * the events they need, such as onComplete.
 */
package com.alteria.sq.umeng.callback

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

open class UMAuthCallback : UMAuthListener {
    override fun onStart(shareMedia: SHARE_MEDIA) {}
    override fun onComplete(shareMedia: SHARE_MEDIA, code: Int, map: Map<String, String>) {}
    override fun onError(shareMedia: SHARE_MEDIA, code: Int, throwable: Throwable) {}
    override fun onCancel(shareMedia: SHARE_MEDIA, code: Int) {}
}
