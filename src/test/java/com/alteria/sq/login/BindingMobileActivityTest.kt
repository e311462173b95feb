/*
 * Logs in a user with an empty mobile, opens BindingMobileActivity with from_login set, and fills
 * its form. A number already owned by another user is refused. A fresh number then gets a code,
 * which is read from Store.smsCodes and submitted. Answers arrive asynchronously, so each step
 * waits with Await for a toast, the disabled code button or the finishing screen.
 */
package com.alteria.sq.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.Store
import com.alteria.sq.login.R
import com.alteria.sq.login.ui.activity.BindingMobileActivity
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user without a phone number (e.g. after WeChat login) binds one, then goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class BindingMobileActivityTest {

    @Test
    fun bindANumberAfterLogin() {
        val user = Session.login(Session.user("微信用户").apply { mobile = "" })
        // Another user's number, used to get the already-bound answer.
        val taken = Session.user("别人").mobile
        val screen = Robolectric.buildActivity(BindingMobileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BindingMobileActivity::class.java).putExtra("from_login", true)).setup().get()
        val number = screen.findViewById<EditText>(R.id.login_etPhoneNumber)
        val getCode = screen.findViewById<View>(R.id.login_tvGetSmsCode)

        number.setText(taken)
        getCode.performClick()
        // The refusal comes as a toast after the request, so it is awaited, not asserted at once.
        Await.until("the taken number's answer") { Windows.toast() == "该手机号已被绑定" }

        // 136 followed by the last eight clock digits, so a run rarely reuses a stored number. For
        // example, nanoTime ending in 00001234 gives 13600001234.
        val phone = "136%08d".format(System.nanoTime() % 100_000_000)
        number.setText(phone)
        getCode.performClick()
        // The button turns disabled once the code request succeeds, and only then is the code in
        // Store.smsCodes.
        Await.until("the countdown") { !getCode.isEnabled }
        screen.findViewById<EditText>(R.id.login_etSmsCode).setText(Store.smsCodes[phone])
        screen.findViewById<View>(R.id.login_btnBinding).performClick()
        Await.until("the main screen") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // The account object itself now holds the full number.
        assertEquals(phone, user.mobile)
        // Local storage keeps the masked form: 13600001234 is stored as 136****1234.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), SpUserMgr.getInstance().getMobile())
    }
}
