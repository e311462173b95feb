/*
 * Robolectric tests of a user's homepage, the business card screen, reached through
 * JumpToUtils.toUserHomepage. They cover the profile and its moments, a leader banning and
 * allowing a member's posting through the more menu, and deleting or reporting a friend. Checks
 * wait on the window's texts, on view visibility, and on the Store.User object whose banMoment the
 * app changes.
 */
package com.alteria.sq.moment

import android.view.View
import backend.Store
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.FeedbackActivity
import com.tencent.imsdk.v2.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user's homepage, the leader restricts a user; delete friend or report from a profile. */
@RunWith(RobolectricTestRunner::class)
class UserHomepageTest {

    private val c = Moments.community()

    /**
     * Asks JumpToUtils to open the homepage and returns the UserBusinessCardActivity that this
     * starts.
     */
    private fun homepage(user: Store.User): UserBusinessCardActivity {
        JumpToUtils.toUserHomepage(user.id)
        return Windows.next(UserBusinessCardActivity::class.java)
    }

    /**
     * The homepage of a non-friend shows the name and signature and lists their moments, which can
     * be liked. The add-friend button is visible, and the message button opens a chat whose
     * "chatting_id" is the neighbour's id.
     */
    @Test
    fun homepageShowsTheUserAndTheirMomentsAndOffersAChat() {
        val neighbour = Session.user("老王", community = c).apply { signature = "热心肠" }
        val moment = Moments.post(neighbour, "有人一起晨跑吗")
        Session.login(Session.user(community = c))
        val page = homepage(neighbour)
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMomentList)
        Windows.tap(Windows.row(list, "有人一起晨跑吗").findViewById(R.id.moment_llLike))
        Await.until("liked") { moment.likes.size == 1 }
        assertTrue(listOf("老王", "热心肠").all { it in Windows.texts(page.window.decorView) })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnAddFriend).visibility)
        Windows.tap(page.findViewById(R.id.btnSendMsg))
        assertEquals(neighbour.id, Windows.next(ChattingActivity::class.java).intent.getStringExtra("chatting_id"))
    }

    /**
     * A leader opens a member's homepage and bans, then allows, posting. Each change is awaited on
     * member.banMoment, 1 and then 0.
     */
    @Test
    fun theLeaderProhibitsAndAllowsPosting() {
        val leader = Session.user("团长", leader = true)
        val member = Session.user("住户", community = leader.communityId)
        Session.login(leader)
        val page = homepage(member)
        Await.until("the profile") { "住户" in Windows.texts(page.window.decorView) }
        Windows.tap(page.rightIvMore!!)
        Windows.tap(Windows.view(R.id.btnProhibitPosting))
        Await.until("prohibited") { member.banMoment == 1 }
        Windows.tap(page.rightIvMore!!)
        Windows.tap(Windows.view(R.id.btnCanPosting))
        Await.until("allowed") { member.banMoment == 0 }
    }

    @Test
    fun aFriendIsDeletedOrReportedFromTheProfile() {
        val me = Session.user("我", community = c)
        val friend = Session.user("朋友", community = c)
        // Makes the two friends on the IM side before login, so the profile hides the add-friend
        // button.
        ImServer.addFriends(me.id, friend.id)
        Session.login(me)
        val page = homepage(friend)
        Await.until("the profile") { "朋友" in Windows.texts(page.window.decorView) && !page.findViewById<View>(R.id.btnAddFriend).isShown }
        Windows.tap(page.rightIvMore!!)
        Windows.tap(Windows.view(R.id.btnDeleteFriend))
        // Once the friend is deleted, the add-friend button shows again.
        Await.until("no longer friends") { page.findViewById<View>(R.id.btnAddFriend).isShown }
        Windows.tap(page.rightIvMore!!)
        Windows.tap(Windows.view(R.id.btnReport))
        // Report opens the feedback screen with the reported user's id under "id".
        assertEquals(friend.id, Windows.next(FeedbackActivity::class.java).intent.getStringExtra("id"))
    }
}
