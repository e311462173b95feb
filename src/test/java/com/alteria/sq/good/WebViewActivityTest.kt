/*
 * Opens WebViewActivity through openWeb with the application context. It then inspects the system
 * WebView behind the binding's view through Robolectric's WebView shadow: the url loaded, the
 * title shown, and the object registered under the goodApp name. The bridge is called directly, as
 * page script would, and the main looper is idled so its main-thread work runs. A second test
 * checks that an empty url finishes the page with the bundle error string.
 */
package com.alteria.sq.good

import android.view.View
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A web page in WebViewActivity (X5's WebView falls back to the system one here) and its goodApp bridge. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openWeb(url: String, title: String? = null): WebViewActivity {
        WebViewActivity.openWeb(app, url, title)
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The cast throws unless the wrapped view is an android.webkit.WebView, which the shadow calls
     * below require.
     */
    private fun WebViewActivity.systemWebView() = mBinding.commWebView.view as android.webkit.WebView

    @Test
    fun pageLoadsAndBridgeJumpsBackHomeOrToPublishing() {
        Session.login()
        // The main screen is created before the page, so that jumping home later has a screen
        // whose tab selection can be read.
        val main = Windows.main(3)

        val web = openWeb("http://vue.shop.example/integral?userId=1", "我的积分")
        assertEquals("http://vue.shop.example/integral?userId=1", shadowOf(web.systemWebView()).lastLoadedUrl)
        assertTrue(com.alteria.sq.testing.Screen.texts(web).contains("我的积分"))
        val bridge = shadowOf(web.systemWebView()).getJavascriptInterface("goodApp") as WebViewActivity.GoodAppInterface

        // Jump 3 starts MomentCategoryActivity and leaves the web page open.
        bridge.actionJump(3)
        ShadowLooper.idleMainLooper()
        assertEquals(MomentCategoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(web.isFinishing)

        // Jump 2 instead closes the page and returns to the main screen with the community tab
        // selected.
        bridge.actionJump(2)
        ShadowLooper.idleMainLooper()
        assertTrue(web.isFinishing)
        assertTrue(main.findViewById<View>(com.alteria.sq.main.R.id.main_llCommunity).isSelected)
    }

    @Test
    fun pageWithoutUrlClosesWithTheBundleError() {
        val web = openWeb("")
        assertTrue(web.isFinishing)
        assertEquals(app.getString(R.string.bundle_intent_error), ShadowToast.getTextOfLatestToast())
    }
}
