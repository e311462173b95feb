/*
 * Runs the UmManager calls after the first-launch agreement. Signing in with and without a
 * provider, sending one event and signing off must all complete without throwing. A WeChat
 * authorization request must then report an UnsupportedOperationException through the callback's
 * onError.
 */
package com.alteria.sq.umeng

import androidx.fragment.app.FragmentActivity
import com.alteria.sq.testing.Session
import com.alteria.sq.umeng.callback.UMAuthCallback
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Analytics on the served umeng common, and the WeChat sign-in that the stand-in answers "not available". */
@RunWith(RobolectricTestRunner::class)
class UmManagerTest {

    @Test
    fun analyticsRunAfterTheAgreementAndWeChatSignInIsRefused() {
        // agreed() accepts the agreement and runs manualInit once, which starts what the analytics
        // calls below rely on.
        Session.agreed()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UmManager.getInstance().run {
            accountSignIn("u1")
            accountSignIn("u1", "WX")
            event(activity, CollectEventType.ANNOUNCEMENT_PRESS)
            accountSignOff()
        } // on the served umeng common, started by the agreement

        var error: Throwable? = null
        // Only onError is overridden, and it keeps the throwable so the test can check it after
        // the looper runs.
        UmManager.getInstance().authPlatformInfo(activity, object : UMAuthCallback() {
            override fun onError(shareMedia: SHARE_MEDIA, code: Int, throwable: Throwable) {
                error = throwable
            }
        })
        // The callback may be posted to the main thread, so the looper is idled first. If onError
        // never runs, error stays null and the type check fails.
        ShadowLooper.idleMainLooper()
        assertTrue(error is UnsupportedOperationException)
    }
}
