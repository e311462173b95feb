/*
 * Covers the bound-community list: which rows may be unbound, unbinding after a confirm dialog,
 * the refused add at the limit, and switching the current community from this list and from the
 * community tab's title popup. open builds a fresh screen, so changes made to the Session user
 * before the call are what it loads. list returns the RecyclerView that both tests read. Results
 * are checked on the backend user and in SpUserMgr with polling, since both update after the
 * confirm click returns.
 */
package com.alteria.sq.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.community.BindingCommunityActivity
import com.alteria.sq.user.ui.activity.community.MyCommunityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCommunityActivityTest {

    private fun open() = Robolectric.buildActivity(MyCommunityActivity::class.java).setup().get()

    private fun MyCommunityActivity.list() = findViewById<RecyclerView>(R.id.user_rvCommunity)

    /** The bound communities; the current one can't be unbound, another one can; add, up to five. */
    @Test
    fun manageMyCommunities() {
        // The test user starts bound to c1, so adding c2 gives two rows.
        val user = Session.login(Session.user().apply { communities += "c2" })
        val screen = open()
        // Looking up the second row first confirms that both communities have loaded before the
        // list is compared.
        Windows.row(screen.list(), "翠湖山庄")
        assertEquals(listOf("阳光花园", "翠湖山庄"), Windows.rows(screen.list()).map { it.first() })

        // The current community, c1, shows no unbind button.
        assertFalse(Windows.row(screen.list(), "阳光花园").findViewById<View>(R.id.user_btnUnbinding).isShown)
        Windows.tap(Windows.row(screen.list(), "翠湖山庄").findViewById(R.id.user_btnUnbinding))
        assertTrue(screen.getString(R.string.user_unbinding_community_msg) in Windows.texts())
        Windows.click(R.id.comm_btnOk)
        // Unbinding removes the row from the screen and the id from the user's communities.
        Await.until("unbound") { Windows.rows(screen.list()).size == 1 }
        assertEquals(listOf("c1"), user.communities)

        Windows.tap(screen.findViewById(R.id.user_btnAdd))
        assertEquals(BindingCommunityActivity::class.java.name, Windows.started())

        // Four more ids bring the bindings to five (c1 to c5). At that count adding is refused
        // with a message, and no activity starts.
        user.communities += listOf("c2", "c3", "c4", "c5")
        val full = open()
        Windows.row(full.list(), "锦绣华庭")
        Windows.tap(full.findViewById(R.id.user_btnAdd))
        assertTrue(full.getString(R.string.user_binding_community_max_msg) in Windows.texts())
        // null shows that the add tap started nothing.
        assertEquals(null, Windows.started())
    }

    /** Switching from the list (confirm) and from the community tab's title popup; the leader's menus follow. */
    @Test
    fun switchTheCurrentCommunity() {
        val user = Session.user("区长", leader = true)
        // The leader's own community is kept before communityId is moved to c1, so the test can
        // switch back to it later.
        val led = user.communityId
        user.communities += listOf("c1", "c2")
        user.communityId = "c1"
        Session.login(user)

        val screen = open()
        Windows.tap(Windows.row(screen.list(), "翠湖山庄"))
        Windows.click(R.id.comm_btnOk)
        // The switch is polled twice: once on the backend user and once in SpUserMgr, which may be
        // written later.
        Await.until("switched") { user.communityId == "c2" }
        Await.until("stored") { SpUserMgr.getInstance().getCommunityId() == "c2" }
        assertEquals("翠湖山庄", SpUserMgr.getInstance().getCommunityName())

        // A new MainActivity is built so the moment tab title is read from the stored community
        // name.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = main.findViewById<TextView>(com.alteria.sq.moment.R.id.moment_tvCurrentCommunity)
        assertEquals("翠湖山庄", title.text.toString())
        Windows.tap(title)
        val pop = Windows.view<RecyclerView>(R.id.comm_rvCommunity)
        Windows.tap(Windows.row(pop, "区长 的小区"))
        Windows.click(R.id.comm_btnOk)
        Await.until("switched") { user.communityId == led }
        Await.until("the title") { title.text.toString() == "区长 的小区" }
        // After switching back to the community this user leads, SpUserMgr holds the user as its
        // QzUserId. The Mine tab then lists the member-management item, which only leaders get.
        assertEquals(user.id, SpUserMgr.getInstance().getQzUserId())
        main.findViewById<View>(com.alteria.sq.main.R.id.main_llUser).performClick()
        Windows.row(main.findViewById(R.id.user_rvCommunity), main.getString(R.string.user_community_member))
    }
}
