/*
 * Checks the settings screen, logout and the about-us screen as a logged-in user. settings flips
 * the autoplay switch and compares it with SpUserMgr, and taps notices and cache clearing for
 * their toasts. It then logs in a leader to reach the blacklist row that an ordinary user does not
 * see. logOut confirms the dialog, then checks that the login screen starts, the IM user is gone,
 * and the stored id and token are empty. open builds a fresh settings screen for the current
 * session.
 */
package com.alteria.sq.user

import android.view.View
import android.widget.TextView
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.AboutUsActivity
import com.alteria.sq.user.ui.activity.SettingActivity
import com.alteria.sq.user.ui.activity.blacklist.BlacklistActivity
import com.quavario.togglebutton.ToggleButton
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** Video autoplay saved, notices not yet there, cache clearing, the blacklist row for leaders only. */
    @Test
    fun settings() {
        Session.login()
        var screen = open()
        // An ordinary user's settings hide the blacklist row.
        assertFalse(screen.findViewById<View>(R.id.user_tvBlacklist).isShown)
        val autoPlay = screen.findViewById<ToggleButton>(R.id.user_tbVideoAutoPlay)
        // The stored value is read first instead of being assumed, so the test holds for either
        // default.
        val before = SpUserMgr.getInstance().isAutoPlayVideo()
        Windows.tap(autoPlay)
        assertEquals(!before, SpUserMgr.getInstance().isAutoPlayVideo())
        assertEquals(!before, autoPlay.toggleStatus)
        Windows.tap(screen.findViewById(R.id.user_tbMsgNotice))
        assertEquals("敬请期待", Windows.toast())
        Windows.tap(screen.findViewById(R.id.user_tvClearCache))
        // Clearing ends in delayed main-thread work, so the looper is run five seconds ahead
        // before the toast is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(screen.getString(R.string.user_clear_success), Windows.toast())

        Session.login(Session.user(leader = true))
        // The screen is reopened after the leader logs in, so it is built for that role.
        screen = open()
        Windows.tap(screen.findViewById(R.id.user_tvBlacklist))
        assertEquals(BlacklistActivity::class.java.name, Windows.started())
    }

    /** Log out after confirming: IM logout, stored user cleared, back to the login screen. */
    @Test
    fun logOut() {
        Session.login()
        val screen = open()
        Windows.tap(screen.findViewById(R.id.user_tvLogout))
        assertTrue(screen.getString(R.string.user_logout_msg) in Windows.texts())
        Windows.click(R.id.comm_btnOk)
        // No waiting is done here: after the OK click, the login start, the finishing screen and
        // the cleared storage are all expected at once.
        assertEquals(LoginActivity::class.java.name, Windows.started())
        assertTrue(screen.isFinishing)
        assertNull(V2TIMManager.getInstance().loginUser)
        // Both the user id and the token must be reset to empty strings.
        assertEquals("" to "", SpUserMgr.getInstance().getUserId() to SpUserMgr.getInstance().getToken())
    }

    /** Version, latest known version, user agreement and privacy pages. */
    @Test
    fun aboutUs() {
        Session.login()
        // The latest version is saved before the screen is built, so the screen shows it through
        // user_app_latest_version_x.
        SpAppMgr.getInstance().saveAppLatestVersionName("9.9.9")
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val text = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        // The displayed version must be the installed package's own versionName.
        assertEquals(screen.packageManager.getPackageInfo(screen.packageName, 0).versionName, text(R.id.user_tvAppVersionName))
        assertEquals(screen.getString(R.string.user_app_latest_version_x, "9.9.9"), text(R.id.user_tvAppLatestVersionName))
        // Both links open WebViewActivity; the test does not check which page each one loads.
        Windows.tap(screen.findViewById(R.id.user_tvUserAgreement))
        assertEquals(WebViewActivity::class.java.name, Windows.started())
        Windows.tap(screen.findViewById(R.id.user_tvPrivacyPolicy))
        assertEquals(WebViewActivity::class.java.name, Windows.started())
    }
}
