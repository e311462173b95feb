/*
 * Calls ShareManager.showShare on one host activity in three rounds: with no WeChat package, after
 * registering that package with the package manager shadow, and once more to cancel. The popup is
 * found through the application's latestPopupWindow, and the main looper is idled after each
 * action so that posted work runs. The share list is laid out by hand so that a child view exists
 * to click.
 */
package com.alteria.sq.good

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.manager.ShareManager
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** Share to WeChat: the share popup, answered by the umeng share stand-in; without WeChat only a warning. */
@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sharesToWeChatOnlyWhenInstalled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShareManager.getInstance().showShare(activity)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // With the package missing, no popup is created at all; the toast is the only result.
        assertEquals(null, shadowOf(app).latestPopupWindow)

        // Registering a package under WeChat's package name is what lets the second call pass its
        // installed check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" } })
        ShareManager.getInstance().showShare(activity)
        ShadowLooper.idleMainLooper()
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        val targets = pop.contentView.findViewById<RecyclerView>(R.id.comm_rvShare)
        // Exactly one share target is offered.
        assertEquals(1, targets.adapter!!.itemCount)
        // Measured and laid out by hand so that getChildAt(0) returns a view to click rather than
        // null.
        targets.measure(0, 0)
        targets.layout(0, 0, 1080, 400)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past the popup's quick-tap guard (1.2 s since boot here)
        targets.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast())
        // A successful share closes the popup and leaves the success toast.
        assertFalse(pop.isShowing)

        // A third call opens a fresh popup; its cancel view must close it without sharing.
        ShareManager.getInstance().showShare(activity)
        ShadowLooper.idleMainLooper()
        val again = shadowOf(app).latestPopupWindow
        again.contentView.findViewById<View>(R.id.comm_tvCancel).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(again.isShowing)
    }
}
