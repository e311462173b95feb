/*
 * Edits the identity profile and the text-edit screen. Each change is made through its popup or
 * form, then checked on screen, on the backend user and, for age and nickname, in SpUserMgr. The
 * profile arrives after the screen opens, so the first wait is on the city name before the other
 * fields are compared. ChangeTextActivity is opened with an int type that selects the field: 1 for
 * the nickname and 2 for the signature.
 */
package com.alteria.sq.user

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import cn.addapp.pickers.widget.WheelListView
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.ChangeTextActivity
import com.alteria.sq.user.ui.activity.MyIdentityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyIdentityActivityTest {

    /** The identity profile from the backend; gender, age (wheel) and owner/tenant changed and saved. */
    @Test
    fun changeGenderAgeAndIdentity() {
        val user = Session.login()
        val screen = Robolectric.buildActivity(MyIdentityActivity::class.java).setup().get()
        val text = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        Await.until("the profile") { text(R.id.tvCityName) == "深圳市" }
        assertEquals(listOf("阳光花园", "用户", "男", "30岁", "业主"),
            listOf(R.id.tvCommunity, R.id.tvTvNickname, R.id.tvGender, R.id.tvAge, R.id.tvMyIdentity).map(text))

        Windows.tap(screen.findViewById(R.id.llGender))
        Windows.click(R.id.rlWoman)
        Await.until("the gender saved") { text(R.id.tvGender) == "女" }
        // Choosing woman is stored as gender 2.
        assertEquals(2, user.gender)

        Windows.tap(screen.findViewById(R.id.llAge))
        // The wheel is read before OK, so the expected text is the item it shows as selected; that
        // item is saved as age 18.
        val wheel = Windows.view<WheelListView>(R.id.wlvAge)
        Windows.click(R.id.tvOk)
        Await.until("the age saved") { text(R.id.tvAge) == wheel.items[wheel.selectedIndex] }
        assertEquals(18, user.age)
        assertEquals(18, SpUserMgr.getInstance().getAge())

        Windows.tap(screen.findViewById(R.id.llMyIdentity))
        // OK with no identity chosen leaves the dialog open, so the next click still reaches the
        // tenant option.
        Windows.click(R.id.user_btnOk) // nothing picked: stays open
        Windows.click(R.id.user_tvHouseTenant)
        Windows.click(R.id.user_btnOk)
        Await.until("the identity saved") { text(R.id.tvMyIdentity) == "租户" }
        // Tenant is stored as identity 2.
        assertEquals(2, user.identity)
    }

    /** Nickname (not empty: OK stays off) and signature (may be empty) changed and saved. */
    @Test
    fun changeNicknameAndSignature() {
        val user = Session.login()
        fun open(type: Int) = Robolectric.buildActivity(ChangeTextActivity::class.java,
            Intent().putExtra("bundle", Bundle().apply { putInt("type", type) })).setup().get()

        var screen = open(1)
        val input = screen.findViewById<EditText>(R.id.etInput)
        assertEquals("用户", input.text.toString())
        input.setText("")
        // An empty nickname turns the OK button off.
        assertFalse(screen.rightTvMore!!.isEnabled)
        input.setText("新名字")
        Windows.tap(screen.rightTvMore!!)
        Await.until("saved") { screen.isFinishing }
        assertEquals("新名字", user.nickname)
        assertEquals("新名字", SpUserMgr.getInstance().getNickname())

        user.signature = "旧签名"
        screen = open(2)
        assertTrue(screen.rightTvMore!!.isEnabled)
        // OK is tapped without typing anything, and the signature is expected to be saved as
        // empty, so an empty signature is accepted.
        Windows.tap(screen.rightTvMore!!)
        Await.until("saved") { screen.isFinishing }
        assertEquals("", user.signature)
    }
}
