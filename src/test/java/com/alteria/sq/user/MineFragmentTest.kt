/*
 * Opens the main screen's Mine tab as an ordinary user and then as a leader, checking the profile
 * text, the two menu lists each role gets, and which activity some of the items start. A second
 * test drives the avatar popup: changing the avatar picks a photo and waits for the stored avatar
 * URL, then the upload is compared byte for byte, and viewing it opens a one-image preview. The
 * names helper turns a RecyclerView into the single text of each row.
 */
package com.alteria.sq.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Qiniu
import com.alteria.sq.chat.Chats
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.moment.Moments
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.MyIdentityActivity
import com.alteria.sq.user.ui.activity.SettingActivity
import com.alteria.sq.user.ui.activity.community.CommunityMemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * single() fails when a row shows no text or more than one, so each menu row is expected to
     * hold exactly one text.
     */
    private fun names(main: MainActivity, id: Int) = Windows.rows(main.findViewById<RecyclerView>(id)).map { it.single() }

    /** The Mine tab shows the stored profile and the menus of the user's role. */
    @Test
    fun profileAndMenusByRole() {
        Session.login(Session.user("小明"))
        var main = Windows.main(4)
        assertEquals("小明", main.findViewById<TextView>(R.id.user_tvNickname).text.toString())
        // The age is formatted through user_age_x with 30, the age the logged-in test user has.
        assertEquals(main.getString(R.string.user_age_x, 30), main.findViewById<TextView>(R.id.user_tvAge).text.toString())
        val s = { id: Int -> main.getString(id) }
        // An ordinary user gets three community items and six user items, in this order.
        assertEquals(listOf(R.string.user_my_moment, R.string.user_my_identity, R.string.user_my_community).map(s), names(main, R.id.user_rvCommunity))
        assertEquals(listOf(R.string.user_my_order, R.string.user_my_jf, R.string.user_account_security, R.string.user_sw_hz,
            R.string.user_feedback, R.string.user_about_us).map(s), names(main, R.id.user_rvUser))
        Windows.tap(Windows.row(main.findViewById(R.id.user_rvCommunity), s(R.string.user_my_identity)))
        assertEquals(MyIdentityActivity::class.java.name, Windows.started())
        main.findViewById<View>(R.id.user_ivSetting).performClick()
        assertEquals(SettingActivity::class.java.name, Windows.started())

        Session.login(Session.user("区长", leader = true))
        // A fresh main screen is built after the leader login, so the menus are read for the new
        // session.
        main = Windows.main(4)
        // A leader's community menu is replaced by the management items, and the user menu gains
        // the income item.
        assertEquals(listOf(R.string.user_community_moment, R.string.user_order_manager, R.string.user_community_member, R.string.user_order_use).map(s),
            names(main, R.id.user_rvCommunity))
        assertTrue(main.getString(R.string.user_my_income) in names(main, R.id.user_rvUser))
        Windows.tap(Windows.row(main.findViewById(R.id.user_rvCommunity), s(R.string.user_community_member)))
        assertEquals(CommunityMemberActivity::class.java.name, Windows.started())
    }

    /** The avatar popup previews the avatar, or changes it: pick, upload, save. */
    @Test
    fun viewAndChangeTheAvatar() {
        val user = Session.login()
        val main = Windows.main(4)
        main.findViewById<View>(R.id.user_ivAvatar).performClick()
        Windows.click(R.id.btnChangeAvatar)
        // This reads off the start of the album; Moments.answer below supplies its result.
        Windows.started() // the album
        val photo = Chats.photo("avatar.png")
        Moments.answer(photo to "image/png")
        // The URL is stored only after the upload and the profile update, so it is polled rather
        // than read once.
        Await.until("the new avatar saved") { SpUserMgr.getInstance().getAvatarUrl().isNotEmpty() }
        assertEquals(user.avatar, SpUserMgr.getInstance().getAvatarUrl())
        val key = user.avatar.substringAfter("://").substringAfter("/")
        // The bytes in Qiniu must equal the picked file's bytes, so the picture must reach storage
        // unchanged.
        assertTrue(key.startsWith("avatar/") && Qiniu.files.getValue(key).contentEquals(photo.readBytes()))

        main.findViewById<View>(R.id.user_ivAvatar).performClick()
        Windows.click(R.id.tvViewAvatar)
        assertTrue("1/1" in Windows.texts()) // the preview of the one avatar
    }
}
