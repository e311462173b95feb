/*
 * Follows two account flows the way a user taps through them: changing the phone number and
 * cancelling the account. Each test logs in a new backend user, opens a screen, taps with
 * Windows.tap and picks up the following screen with Windows.next. SMS codes are read straight
 * from Store.smsCodes, keyed by phone number, once the backend has issued them. The result is
 * checked on the Store user object, in the stored user preferences and, for cancellation, in the
 * IM login state.
 */
package com.alteria.sq.user

import android.view.View
import android.widget.EditText
import backend.Store
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.account.AccountCancelActivity
import com.alteria.sq.user.ui.activity.account.AccountCancelVerifyActivity
import com.alteria.sq.user.ui.activity.account.AccountSecurityActivity
import com.alteria.sq.user.ui.activity.account.ChangeMobileActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    /**
     * The text is set directly, with no key events, and the field is looked up under the given
     * root view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Codes to the old and the new number, a wrong format refused by the code, the number changed. */
    @Test
    fun changeThePhoneNumber() {
        val user = Session.login()
        // The old number is kept here because the change overwrites user.mobile.
        val old = user.mobile
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        Windows.tap(security.findViewById(R.id.btnChangeMobile))
        val screen = Windows.next(ChangeMobileActivity::class.java)
        val root = screen.window.decorView

        Windows.tap(screen.findViewById(R.id.tvGetOldSmsCode))
        Await.until("the old number's code") { Store.smsCodes[old] != null }
        // A seven-digit entry must be refused when asking for a code: the tap shows the
        // phone-number hint toast instead of sending a code.
        root.type(R.id.etPhoneNumber, "1234567")
        Windows.tap(screen.findViewById(R.id.tvGetNewSmsCode))
        assertEquals(screen.getString(R.string.user_input_phone_number_hint), Windows.toast())

        // This builds an 11-digit number from 135 plus the nano clock modulo 10^8. For example, a
        // clock ending in 12345678 gives 13512345678. Numbers made by Session start with 139, so
        // they cannot clash with this one.
        val phone = "135%08d".format(System.nanoTime() % 100_000_000)
        root.type(R.id.etPhoneNumber, phone)
        Windows.tap(screen.findViewById(R.id.tvGetNewSmsCode))
        Await.until("the new number's code") { Store.smsCodes[phone] != null }
        root.type(R.id.etOldSmsCode, Store.smsCodes[old]!!)
        root.type(R.id.etNewSmsCode, Store.smsCodes[phone]!!)
        // The title bar's right-hand text acts as the submit button. The !! fails the test if the
        // screen has none.
        Windows.tap(screen.rightTvMore!!)
        // The screen finishing is the sign that the backend accepted both codes.
        Await.until("changed") { screen.isFinishing }
        assertEquals(phone, user.mobile)
        // The stored number is masked as the first three digits, four stars and the last four
        // digits, for example 135****5678, the same way Session.login stores it.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), SpUserMgr.getInstance().getMobile())
    }

    /** After the 9 s notice, a code to the own number and a confirmation cancel the account: IM logout, storage cleared, login. */
    @Test
    fun cancelTheAccount() {
        val user = Session.login()
        val notice = Robolectric.buildActivity(AccountCancelActivity::class.java).setup().get()
        val next = notice.findViewById<View>(R.id.btnNext)
        // The next button starts out disabled while the notice is shown.
        assertFalse(next.isEnabled)
        // Idling the main looper 10 s ahead runs the notice's delayed work past its 9 s, which
        // enables the button.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
        Windows.tap(next)
        val screen = Windows.next(AccountCancelVerifyActivity::class.java)

        // Tapping next before any code is entered must only show the enter-code toast.
        Windows.tap(screen.findViewById(R.id.btnNext))
        assertEquals(screen.getString(R.string.user_input_sms_code), Windows.toast())
        Windows.tap(screen.findViewById(R.id.tvGetOldSmsCode))
        Await.until("the code") { Store.smsCodes[user.mobile] != null }
        screen.window.decorView.type(R.id.etOldSmsCode, Store.smsCodes[user.mobile]!!)
        Windows.tap(screen.findViewById(R.id.btnNext))
        // Windows.click waits for the confirmation dialog's OK button in the newest window, then
        // taps it.
        Windows.click(R.id.comm_btnOk)
        // started() takes one recorded launch per poll, and the wait ends once the login screen
        // has been started.
        Await.until("logged out") { Windows.started() == LoginActivity::class.java.name }
        // Cancelling removes the user from the Store, logs IM out and clears the stored token to
        // an empty string.
        assertNull(Store.users[user.id])
        assertNull(V2TIMManager.getInstance().loginUser)
        assertEquals("", SpUserMgr.getInstance().getToken())
    }
}
