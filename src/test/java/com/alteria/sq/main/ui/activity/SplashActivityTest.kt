/*
 * Starts SplashActivity as on a fresh install, where it shows a dialog fragment tagged agreement,
 * and presses its buttons. Agreeing starts LoginActivity, finishes the splash and starts the
 * analytics SDK, whose init status is polled. After that, a new splash finishes immediately. Not
 * agreeing finishes the splash without starting anything.
 */
package com.alteria.sq.main.ui.activity

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.alteria.sq.good.R
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Screen
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * DialogFragment.show commits asynchronously, so the looper is idled before the dialog is
     * looked up.
     */
    private fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        Screen.print(splash)
        return splash
    }

    @Test
    fun firstLaunchShowsAgreementAndAgreeingLeadsToLogin() {
        val splash = startSplash()
        assertTrue(Screen.texts(splash).any { it.contains("隐私政策") })

        splash.findDialogView(R.id.comm_btnAgreeAndNext).performClick()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        Await.until("analytics started") { UMConfigure.getInitStatus() }
        // The agree path shows no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        Screen.print(login)
        // The login screen built from the splash's intent shows both login choices.
        assertEquals(View.VISIBLE, login.findViewById<View>(com.alteria.sq.login.R.id.login_btnPhoneNumberLogin).visibility)
        assertTrue(login.findViewById<View>(com.alteria.sq.login.R.id.login_llWxLogin).isShown)

        // agreed once: the next start goes straight on
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
    }

    @Test
    fun notAgreeingClosesTheApp() {
        val splash = startSplash()
        splash.findDialogView(R.id.comm_tvNotAgree).performClick()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    /**
     * The buttons live in the dialog's own window, not the activity's hierarchy. This throws if no
     * agreement fragment exists or it has no dialog.
     */
    private fun SplashActivity.findDialogView(id: Int): View =
        (supportFragmentManager.findFragmentByTag("agreement") as androidx.fragment.app.DialogFragment)
            .dialog!!.findViewById(id)
}
