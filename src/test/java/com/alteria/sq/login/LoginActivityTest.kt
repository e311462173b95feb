package com.alteria.sq.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.login.R
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.login.ui.activity.PhoneNumberLoginActivity
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var login: LoginActivity

    @Before
    fun start() {
        Session.agreed()
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun click(id: Int) {
        login.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The terms' links open the pages; without the tick a login button asks to agree first. */
    @Test
    fun termsLinksAndPromptUntilTicked() {
        val terms = login.findViewById<TextView>(R.id.login_tvAgreement)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).forEach { it.onClick(terms) }
        assertEquals(WebViewActivity::class.java.name, Windows.started())
        assertEquals(WebViewActivity::class.java.name, Windows.started())

        click(R.id.login_btnPhoneNumberLogin)
        assertTrue(login.getString(R.string.login_agreement_text_please) in Windows.texts())
        Windows.click(R.id.comm_btnCancel)
        assertEquals(null, Windows.started())

        // ticked and unticked again: still asked
        click(R.id.ivAgree)
        click(R.id.ivAgree)
        click(R.id.login_btnPhoneNumberLogin)
        assertTrue(login.getString(R.string.login_agreement_text_please) in Windows.texts())
    }

    /** Agreeing in the prompt goes on to one-click login; its SDK is not ready, so the phone login opens. */
    @Test
    fun oneClickLoginFallsBackToPhoneLogin() {
        click(R.id.login_btnPhoneNumberLogin)
        Windows.click(R.id.comm_btnOk)
        assertEquals(PhoneNumberLoginActivity::class.java.name, Windows.started())
        // agreed now: no prompt the next time
        click(R.id.login_btnPhoneNumberLogin)
        assertEquals(PhoneNumberLoginActivity::class.java.name, Windows.started())
        // and the tick, ticked by agreeing, is unticked by one tap
        click(R.id.ivAgree)
        click(R.id.login_btnPhoneNumberLogin)
        assertTrue(login.getString(R.string.login_agreement_text_please) in Windows.texts())
    }

    /** With the terms ticked and no WeChat installed the code says so; agreeing in the prompt goes to the sign-in, which is not available. */
    @Test
    fun weChatLogin() {
        click(R.id.ivAgree)
        click(R.id.login_llWxLogin)
        assertEquals("请先安装微信", Windows.toast())

        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(R.id.login_llWxLogin)
        Windows.click(R.id.comm_btnOk)
        assertEquals(login.getString(R.string.login_wxAuth_error), Windows.toast())
        assertEquals(null, Windows.started())
    }
}
