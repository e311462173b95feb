/*
 * Publishes a release through AppApi.release with a 100,000-byte package, then opens the login
 * screen and follows the update popup from display, through download, to the installer intent. The
 * installer intent is checked for its action, type and content-URI authority. The content resolver
 * then reads the URI so it can be compared byte for byte with the published package. BasePopup's
 * initializer is set up by hand first, as the existing comment says.
 */
package com.alteria.sq.good

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.AppApi
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An update the stand-in offers is shown on the login screen, downloads and asks to install. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun offeredUpdateDownloadsAndAsksToInstall() {
        Session.agreed()
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer::class.java) // the BasePopup AAR's provider, which this test host does not start
        // A repeating byte pattern from 0 to 250, so a download that is cut short or shifted fails
        // the byte comparison.
        val apk = ByteArray(100_000) { (it % 251).toByte() }
        AppApi.release(1, 4, "V1.2.0", 2, "发现新版本", "修复问题", apk)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        Await.until("the upgrade popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pop = shadowOf(app).latestPopupWindow.contentView
        assertEquals("发现新版本", pop.findViewById<TextView>(R.id.tvUpdateTitle).text.toString())
        assertEquals("修复问题", pop.findViewById<TextView>(R.id.tvUpdateContent).text.toString())
        assertEquals(View.VISIBLE, pop.findViewById<View>(R.id.comm_ivClose).visibility)

        // Allowing package installs lets the finished download go on to the installer intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        pop.findViewById<View>(R.id.btnDownload).performClick()
        var install: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in install as soon
        // as it appears.
        Await.until("the installer") { shadowOf(app).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.alteria.sq.android.provider", install!!.data!!.authority)
        assertArrayEquals(apk, app.contentResolver.openInputStream(install!!.data!!)!!.readBytes())
        assertEquals(View.VISIBLE, pop.findViewById<View>(R.id.btnInstall).visibility)
        pop.findViewById<View>(R.id.btnInstall).performClick() // the installer was left: install again
        Await.until("the installer again") { shadowOf(app).nextStartedActivity?.action == Intent.ACTION_VIEW }
    }
}
