/*
 * Covers the Chat tab with messages sent by the test ImServer, both before and while the tab is
 * open. Messages from the ids hsq_moment_003, hsq_pay_002 and hsq_sys_001 show up as counts on the
 * interactive, payment and system badges, while a friend's messages show up as rows. The
 * long-press menu pins, marks read and deletes, and a deletion must still hold after the tab is
 * reopened. A role-2 user gets a menu on the friends button that marks all read and clears every
 * conversation. The last test only checks that two chat screens open and stay open.
 */
package com.alteria.sq.chat

import android.view.View
import android.widget.TextView
import com.alteria.sq.chat.ui.activity.SearchChatHistoryActivity
import com.alteria.sq.chat.ui.activity.SystemMsgActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Screen
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.rowViews
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import com.alteria.sq.testing.Windows.view
import com.tencent.imsdk.v2.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Chat tab: conversations, the three service inboxes, the long-press menu and the provider's menu. */
@RunWith(RobolectricTestRunner::class)
class ChatTabTest {

    /**
     * A hidden badge reads as "", whatever its text.
     */
    private fun badge(tab: android.app.Activity, id: Int) = tab.findViewById<TextView>(id).let { if (it.isShown) it.text.toString() else "" }

    // live conversation events
    @Test
    fun listsChatsButCountsTheServiceInboxesApart() {
        val a = Session.user("阿甲")
        val b = Session.login(Session.user("阿乙"))
        ImServer.sendTextMessage(a.id, b.id, "在吗")
        // Counted on the interactive badge, per the assertions below.
        ImServer.sendCustomMessage("hsq_moment_003", b.id, "{}", "赞了你的动态", "")
        ImServer.sendCustomMessage("hsq_pay_002", b.id, "{}", "支付成功", "1")
        ImServer.sendCustomMessage("hsq_pay_002", b.id, "{}", "支付成功", "1")
        ImServer.sendTextMessage("hsq_sys_001", b.id, "欢迎")

        // Waits for exactly one row, so none of the three service senders adds a conversation row.
        val (tab, rv) = Chats.chatTab(1)
        // The row shows the sender, unread count 1 and the last message.
        assertEquals(listOf("阿甲", "1", "在吗"), rowViews(rv)[0].let { listOf(text(it, R.id.tvName), text(it, R.id.tvUnreadCount), text(it, R.id.tvMsgHint)) })
        assertEquals("1", badge(tab, R.id.chat_tvInteractiveMsgUnreadCount))
        // Two payment messages give "2".
        assertEquals("2", badge(tab, R.id.chat_tvPaymentMsgUnreadCount))
        assertEquals("1", badge(tab, R.id.chat_tvSystemMsgUnreadCount))

        // while the tab is open
        ImServer.sendTextMessage(a.id, b.id, "人呢")
        ImServer.sendCustomMessage("hsq_moment_003", b.id, "{}", "评论了你的动态", "")
        // New messages must update the open tab's row and badge without reopening it.
        Await.until("row updated") { text(rowViews(rv)[0], R.id.tvUnreadCount) == "2" }
        assertEquals("人呢", text(rowViews(rv)[0], R.id.tvMsgHint))
        Await.until("badge updated") { badge(tab, R.id.chat_tvInteractiveMsgUnreadCount) == "2" }
    }

    @Test
    fun longPressPinsMarksReadAndDeletes() {
        val (a, c) = Session.user("阿甲") to Session.user("阿丙")
        val b = Session.login(Session.user("阿乙"))
        ImServer.sendTextMessage(a.id, b.id, "一")
        ImServer.sendTextMessage(c.id, b.id, "二")
        val (_, rv) = Chats.chatTab(2)
        // c wrote last, so c's row comes first.
        assertEquals("阿丙", text(rowViews(rv)[0], R.id.tvName))

        rowViews(rv)[1].performLongClick()
        // An unpinned row's menu offers pinning, not unpinning.
        assertEquals(null, Windows.viewOrNull(R.id.chat_tvConversationCancelTop))
        tap(view(R.id.chat_tvConversationTop))
        // Pinning puts a above c even though a's message is older.
        Await.until("pinned first") { text(rowViews(rv)[0], R.id.tvName) == "阿甲" }

        rowViews(rv)[0].performLongClick()
        tap(view(R.id.chat_tvMarkRead))
        Await.until("read") { rowViews(rv)[0].findViewById<View>(R.id.tvUnreadCount).visibility == View.GONE }

        // Row 1 is now c; deleting it must leave only a.
        rowViews(rv)[1].performLongClick()
        tap(view(R.id.chat_tvDeleteConversation))
        Await.until("deleted") { rv.adapter!!.itemCount == 1 }
        assertEquals("阿甲", text(rowViews(rv)[0], R.id.tvName))
        // Reopening the tab must show one row, so the deletion persisted.
        val (_, again) = Chats.chatTab(1)
        assertTrue(rowViews(again).single().let { text(it, R.id.tvName) == "阿甲" })
    }

    @Test
    fun aServiceProviderGetsTheMoreMenuWhichMarksAllReadAndClearsTheConversations() {
        val (a, c) = Session.user("阿甲") to Session.user("阿丙")
        // Role 2 is the service provider named in this test.
        val provider = Session.login(Session.user("服务商").apply { role = 2 })
        ImServer.sendTextMessage(a.id, provider.id, "一")
        ImServer.sendTextMessage(c.id, provider.id, "二")
        val (tab, rv) = Chats.chatTab(2)
        // A provider's tab hides the pinned-conversation area.
        assertFalse(tab.findViewById<View>(R.id.chat_llConversationTop).isShown)

        // For a provider, the friends button opens the menu with "全部已读" and "清空会话".
        tap(tab.findViewById(R.id.chat_rlFriends))
        Windows.tapText("全部已读")
        Await.until("all read") { rowViews(rv).all { it.findViewById<View>(R.id.tvUnreadCount).visibility == View.GONE } }
        tap(tab.findViewById(R.id.chat_rlFriends))
        Windows.tapText("清空会话")
        // Clearing removes every row.
        Windows.awaitCount(rv, 0)
        // Reopening shows the empty-state text, so the clear persisted.
        val (again, _) = Chats.chatTab(0)
        Await.until("gone for good") { Screen.texts(again).contains("暂无会话") }
    }

    @Test
    fun theSystemMessageAndSearchHistoryScreensOpen() {
        Session.login()
        // Started straight after login, without going through the Chat tab.
        val system = Robolectric.buildActivity(SystemMsgActivity::class.java).setup().get()
        assertTrue(Screen.texts(system).contains("系统消息"))
        assertFalse(system.isFinishing)
        assertFalse(Robolectric.buildActivity(SearchChatHistoryActivity::class.java).setup().get().isFinishing)
    }
}
