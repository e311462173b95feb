/*
 * Covers the friend list: sending a friend request, seeing it as the other user through a red dot
 * and an unread count, and accepting it. It also covers the letter index bar and the search.
 * friends() maps the list adapter's FriendBean items to showName. The tests expect a leading
 * header item with an empty name, which is why addressBook waits for n + 1 entries and the
 * expected lists start with an empty string.
 */
package com.alteria.sq.friend

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.Chats
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.friend.bean.FriendBean
import com.alteria.sq.friend.ui.activity.ApplyAddFriendActivity
import com.alteria.sq.friend.ui.activity.FriendListActivity
import com.alteria.sq.friend.ui.activity.FriendVerifyActivity
import com.alteria.sq.friend.ui.activity.NewFriendsActivity
import com.alteria.sq.good.ui.widget.indexBar.IndexBar
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.next
import com.alteria.sq.testing.Windows.row
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The address book: friend requests sent, seen and accepted, the letter index and the search. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {

    private fun FriendListActivity.friends(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.friend_rvFriends)
        // The cast fails if the adapter holds anything other than FriendBean.
        return (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as FriendBean).showName() }
    }

    /** The address book from the Chat tab's friends icon, loaded with [n] friends. */
    private fun addressBook(n: Int): FriendListActivity {
        val (tab, _) = Chats.chatTab(0)
        tap(tab.findViewById(com.alteria.sq.chat.R.id.chat_rlFriends))
        val book = next(FriendListActivity::class.java)
        // n friends plus the leading header entry.
        Await.until("$n friends") { book.friends().size == n + 1 }
        return book
    }

    // checked by use
    @Test
    fun aRequestAcceptedShowsInBothAddressBooks() {
        val a = Session.user("阿甲")
        val b = Session.user("阿乙")

        Session.login(a)
        // Opens the apply screen for the second user directly, as the logged-in first user.
        JumpToUtils.applyAddFriend(b.id)
        val apply = next(ApplyAddFriendActivity::class.java)
        Await.until("profile") { text(apply.window.decorView, R.id.friend_tvNickname) == "阿乙" }
        // The request text is prefilled from the sender's nickname.
        assertEquals("我是阿甲", apply.findViewById<EditText>(R.id.friend_etAddDesc).text.toString())
        tap(apply.findViewById(R.id.friend_btnAdd))
        // The confirmation dialog's message; pressing its OK button closes the apply screen.
        assertEquals("好友申请已发送，请等待对方验证", Windows.view<android.widget.TextView>(com.alteria.sq.good.R.id.comm_tvMessage).text.toString())
        tap(Windows.view(com.alteria.sq.good.R.id.comm_btnOk))
        assertTrue(apply.isFinishing)

        Session.login(b)
        val (tab, _) = Chats.chatTab(0)
        val c = Session.user("阿丙")
        // A third user's request gives the second user two pending requests, so the new-friends
        // list shows 2 rows.
        ImServer.addFriendApplication(c.id, b.id, "我是阿丙")
        Await.until("red dot") { tab.findViewById<View>(com.alteria.sq.chat.R.id.chat_vFriendApplyDot).isShown }

        val book = addressBook(0)
        // Row 0 is the header, which carries the pending-request count view and the new-friends
        // entry.
        assertTrue(row(book.findViewById(R.id.friend_rvFriends), 0).findViewById<View>(com.alteria.sq.chat.R.id.chat_tvInteractiveMsgUnreadCount).isShown)
        tap(row(book.findViewById(R.id.friend_rvFriends), 0).findViewById(R.id.llNewFriends))
        val requests = next(NewFriendsActivity::class.java)
        val list = requests.findViewById<RecyclerView>(R.id.friend_rvNewFriends)
        Windows.awaitCount(list, 2)
        // The test does not fix the order of the two requests, so the row is found by nickname.
        val fromA = (0..1).map { row(list, it) }.first { text(it, R.id.friend_tvNickname) == "阿甲" }
        assertEquals("我是阿甲", text(fromA, R.id.friend_tvMsgText))
        tap(fromA.findViewById(R.id.friend_btnView))

        val verify = next(FriendVerifyActivity::class.java)
        Await.until("profile") { text(verify.window.decorView, R.id.friend_tvNickname) == "阿甲" }
        tap(verify.findViewById(R.id.friend_btnAccept))
        Await.until("friends") { verify.findViewById<View>(R.id.friend_btnSendMsg).isShown }
        // Accepting leaves only the third user's request in the list. The book still open behind
        // it must update to the new friend without being reopened.
        Windows.awaitCount(list, 1)
        Await.until("b's book") { book.friends() == listOf("", "阿甲") }
        tap(verify.findViewById(R.id.friend_btnSendMsg))
        assertEquals(a.id, next(ChattingActivity::class.java).mChatId)

        Session.login(a)
        // The friendship shows on the sender's side too.
        assertEquals(listOf("", "阿乙"), addressBook(1).friends())
    }

    @Test
    fun theIndexBarJumpsToALetterAndSearchFindsNames() {
        val me = Session.user("我")
        // 23 friends in all, which addressBook must see as 24 entries counting the header.
        val names = (1..10).map { "A$it" } + (1..10).map { "B$it" } + listOf("陈晨", "Zed", "安安")
        val users = names.map { Session.user(it).also { u -> ImServer.addFriends(me.id, u.id) } }
        Session.login(me)
        val book = addressBook(names.size)
        assertEquals(listOf("", "A1", "A2"), book.friends().take(3))
        assertEquals(listOf("陈晨", "Zed"), book.friends().takeLast(2))

        val bar = book.findViewById<IndexBar>(R.id.indexBar)
        // The bar's inner height is split into 27 equal letter cells, and 1.5 cells down is the
        // middle of the second cell, B. For example, 540 px of inner height with no padding gives
        // 20 px cells and y = 30.
        val y = bar.paddingTop + (bar.height - bar.paddingTop - bar.paddingBottom) / 27f * 1.5f // "B"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0))
        assertEquals("B", text(book.window.decorView, R.id.tvLetter))
        // The scroll to the letter is posted, so the looper runs before the first visible position
        // is compared with B1's index.
        ShadowLooper.idleMainLooper()
        val rv = book.findViewById<RecyclerView>(R.id.friend_rvFriends)
        assertEquals(book.friends().indexOf("B1"), (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // The search field sits in the header row. Windows.view then finds the search screen's
        // views wherever they are shown.
        tap(row(rv, 0).findViewById(R.id.friend_tvSearch))
        val key = Windows.view<EditText>(R.id.etSearchKey)
        key.setText("Ze")
        val found = Windows.view<RecyclerView>(R.id.friend_rvFriends)
        assertEquals("Zed", text(row(found, 0), R.id.friend_tvNickname))
        tap(row(found, 0))
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let {
            assertEquals(UserBusinessCardActivity::class.java.name, it.component!!.className)
            // users[21] is Zed, the 22nd name in the list.
            assertEquals(users[21].id, it.getStringExtra("user_id"))
        }
        tap(row(rv, 0).findViewById(R.id.friend_tvSearch))
        Windows.view<EditText>(R.id.etSearchKey).setText("无此人")
        // A key that matches no name shows the empty view.
        assertTrue(Windows.view<View>(R.id.llEmptyView).isShown)
    }
}
