/*
 * Drives PhoneNumberLoginActivity with the terms already agreed: it types into fields, clicks
 * buttons, and waits with Await for asynchronous answers. The first test goes from a too-short
 * number, through a wrong code, to a new account. It then checks the user id, token and masked
 * mobile in SpUserMgr, and the IM login user. The second test logs in a known user who already has
 * a community and expects MainActivity instead of the community binding screen.
 */
package com.alteria.sq.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Store
import com.alteria.sq.login.R
import com.alteria.sq.login.ui.activity.PhoneNumberLoginActivity
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.community.BindingCommunityActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Log in with phone number + SMS code. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberLoginActivityTest {

    private lateinit var screen: PhoneNumberLoginActivity

    @Before
    fun start() {
        Session.agreed()
        screen = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java).setup().get()
    }

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    @Test
    fun newNumberLogsInAndGoesOnToBindACommunity() {
        // Seven digits are too short, so the request is refused at once with the hint toast and
        // nothing to await.
        type(R.id.login_etPhoneNumber, "1381234")
        click(R.id.login_tvGetSmsCode)
        assertEquals(screen.getString(R.string.user_input_phone_number_hint), Windows.toast())

        // 137 plus eight clock digits, e.g. 13700001234, so the number is almost surely new to
        // Store.
        val phone = "137%08d".format(System.nanoTime() % 100_000_000)
        type(R.id.login_etPhoneNumber, phone)
        click(R.id.login_tvGetSmsCode)
        val getCode = screen.findViewById<TextView>(R.id.login_tvGetSmsCode)
        // The countdown starts only after the code was sent, so from here the code can be read
        // from Store.
        Await.until("the countdown") { !getCode.isEnabled }
        val code = Store.smsCodes[phone]!!

        // Chooses a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(R.id.login_etSmsCode, if (code == "000000") "111111" else "000000")
        click(R.id.login_btnBinding)
        Await.until("the wrong code's answer") { Windows.toast()?.contains("验证码错误") == true }

        type(R.id.login_etSmsCode, code)
        click(R.id.login_btnBinding)
        var next: String? = null
        // Polls until a start is recorded and keeps that class name for the check below.
        Await.until("the next screen") { Windows.started()?.also { next = it } != null }
        assertEquals(BindingCommunityActivity::class.java.name, next)
        val user = Store.userByMobile(phone)!!
        assertEquals(user.id, SpUserMgr.getInstance().getUserId())
        assertEquals(user.token, SpUserMgr.getInstance().getToken())
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), SpUserMgr.getInstance().getMobile())
        // The IM SDK is logged in as the same user id.
        assertEquals(user.id, V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun knownUserWithACommunityGoesToMain() {
        val user = Session.user("老用户", "c2")
        // The code button is not clicked here, so the code is sent directly through Store before
        // it is typed.
        Store.sendCode(user.mobile)
        type(R.id.login_etPhoneNumber, user.mobile)
        type(R.id.login_etSmsCode, Store.smsCodes[user.mobile]!!)
        click(R.id.login_btnBinding)
        var next: String? = null
        Await.until("the next screen") { Windows.started()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next)
        assertEquals("c2", SpUserMgr.getInstance().getCommunityId())
        assertTrue(screen.isFinishing)
    }
}
