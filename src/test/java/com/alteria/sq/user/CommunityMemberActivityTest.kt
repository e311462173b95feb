/*
 * Covers three screens about people around the user: a leader's member list, the leader's posting
 * blacklist and the family screen. Members are created directly with Session.user and the leader's
 * community id, and ban flags are set on the Store user objects. Every chat launch is checked
 * through chatWith, which takes the next recorded launch.
 */
package com.alteria.sq.user

import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.MyFamilyActivity
import com.alteria.sq.user.ui.activity.blacklist.BlacklistActivity
import com.alteria.sq.user.ui.activity.blacklist.BlacklistMemberActivity
import com.alteria.sq.user.ui.activity.community.CommunityMemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityMemberActivityTest {

    /**
     * The !! fails the test when nothing was started. The method returns the chat id and the chat
     * name extras as a pair.
     */
    private fun chatWith(): Pair<String?, String?> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(ChattingActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("chatting_id") to intent.getStringExtra("chatting_name")
    }

    /** The leader sees the members of the community and opens a chat with one. */
    @Test
    fun membersAndChatWithOne() {
        val leader = Session.login(Session.user("区长", leader = true))
        // The second argument is the community, given by position, so this member joins the
        // leader's community.
        val a = Session.user("张三", leader.communityId)
        Session.user("李四", leader.communityId)
        // This user belongs to another community and must not appear in the list.
        Session.user("别处的人", "c2")
        val screen = Robolectric.buildActivity(CommunityMemberActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.user_rvMemberList)
        // The test waits for the last expected row before reading all rows, so the order check
        // never sees a half-loaded list.
        Windows.row(list, "李四")
        // Only the two members are listed, in this order; the leader and the user from c2 are not.
        assertEquals(listOf("张三", "李四"), Windows.rows(list).map { it.first() })
        Windows.tap(Windows.row(list, "张三"))
        assertEquals(a.id to "张三", chatWith())
    }

    /** The leader's blacklist of posting: one tap on remove lifts the restriction. */
    @Test
    fun liftARestriction() {
        val leader = Session.login(Session.user("区长", leader = true))
        // banMoment = 1 restricts this member's posting. The other member is only banned from
        // commenting, which is why the posting list is empty once this member is removed.
        val a = Session.user("张三", leader.communityId).apply { banMoment = 1 }
        Session.user("李四", leader.communityId).apply { banComment = 1 }
        val blacklist = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        Windows.tap(blacklist.findViewById(R.id.user_tvProhibitPostingUser))
        val screen = Windows.next(BlacklistMemberActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        // The tap goes to the remove button inside this member's row, not to the row itself.
        Windows.tap(Windows.row(list, "张三").findViewById(R.id.tvRemove))
        // The backend updates the same Store object, so the flag returns to 0 once the restriction
        // is lifted.
        Await.until("lifted") { a.banMoment == 0 }
        assertEquals(screen.getString(R.string.user_remove_success), Windows.toast())
        // The empty-list text is searched for across all windows, since the list refreshes after
        // the removal.
        Await.until("the empty list") { screen.getString(R.string.user_empty_blacklist_empty) in Windows.texts() }
    }

    /** The demo family screen lists its three members; chatting with one leaves the screen. */
    @Test
    fun myFamily() {
        Session.login()
        val screen = Robolectric.buildActivity(MyFamilyActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.user_rvFamilyMember)
        // The test waits for the last of the three rows before reading the order.
        Windows.row(list, "光头强")
        assertEquals(listOf("熊大", "熊二", "光头强"), Windows.rows(list).map { it.first() })
        // Tapping the chat button in the second row starts the chat and makes the family screen
        // finish itself.
        Windows.tap(Windows.row(list, "熊二").findViewById(R.id.user_btnChat))
        assertEquals("熊二", chatWith().second)
        assertTrue(screen.isFinishing)
    }
}
