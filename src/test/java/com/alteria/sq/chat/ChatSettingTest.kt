/*
 * Drives the single-chat settings screen end to end with the test ImServer and Store. settings
 * makes two users friends, has a send one message to b, logs b in, and opens the Chat tab, that
 * conversation, the toolbar's more button and the settings screen. One test pins and mutes the
 * chat, clears its records through a confirm dialog, and saves a remark that must reach the store,
 * the chat title and the list row. The other deletes the friend and checks that both screens
 * close, b's list empties and a's friend list keeps only its header.
 */
package com.alteria.sq.chat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.chat.ui.activity.SingleChatSettingActivity
import com.alteria.sq.chat.ui.adapter.session.SessionAdapter
import com.alteria.sq.friend.ui.activity.SettingRemarkActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Screen
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.next
import com.alteria.sq.testing.Windows.rowViews
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import com.quavario.togglebutton.ToggleButton
import com.tencent.imsdk.v2.ImServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The chat's settings: pin, do-not-disturb, clear records, remark, delete the friend. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingTest {

    /**
     * Confirm button of the dialogs shown for clearing records and deleting the friend.
     */
    private val ok = com.alteria.sq.good.R.id.comm_btnOk

    /** [b] opens the Chat tab, the chat with [a] (one message from a), and its settings. */
    private fun settings(a: Store.User, b: Store.User): Triple<RecyclerView, ChattingActivity, SingleChatSettingActivity> {
        ImServer.addFriends(a.id, b.id)
        ImServer.sendTextMessage(a.id, b.id, "在吗")
        Session.login(b)
        // Waits for exactly one row: the conversation with a.
        val (_, rv) = Chats.chatTab(1)
        tap(rowViews(rv)[0])
        val chat = next(ChattingActivity::class.java)
        val more = chat.findViewById<View>(com.alteria.sq.good.R.id.ivToolbarMore)
        // The more button may appear only after loading, so the test waits rather than tapping at
        // once.
        Await.until("more for a friend") { more.isShown }
        tap(more)
        return Triple(rv, chat, next(SingleChatSettingActivity::class.java))
    }

    @Test
    fun pinMuteClearAndRemark() {
        val a = Session.user("阿甲")
        val b = Session.user("阿乙")
        val (rv, chat, setting) = settings(a, b)
        val pin = setting.findViewById<ToggleButton>(R.id.tbSessionTop)
        // A tap does not flip a ToggleButton by itself, so the wait below lasts until the screen
        // calls setToggle.
        tap(pin)
        Await.until("pinned") { pin.toggleStatus }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        val mute = setting.findViewById<ToggleButton>(R.id.tbSessionNotDisturb)
        tap(mute)
        Await.until("muted") { mute.toggleStatus }
        // Muting must also show the do-not-disturb icon on the conversation row.
        Await.until("muted in the list") { rowViews(rv)[0].findViewById<View>(R.id.ivNotDisturb).visibility == View.VISIBLE }

        tap(setting.findViewById(R.id.tvClearChatRecords))
        // The confirm button is looked up across open windows, since it lives in a dialog.
        tap(Windows.view(ok))
        // The open chat's adapter must end up with no messages.
        Await.until("chat emptied") { (chat.findViewById<RecyclerView>(R.id.chat_rvMsgList).adapter as SessionAdapter).data.isEmpty() }

        tap(setting.findViewById(R.id.tvRemark))
        val remark = next(SettingRemarkActivity::class.java)
        remark.findViewById<EditText>(R.id.etInput).setText("老甲")
        // The toolbar's right-hand button saves the remark.
        tap(remark.findViewById(com.alteria.sq.good.R.id.tvToolbarMore))
        Await.until("remark saved") { remark.isFinishing }
        // The remark is stored on b's record, keyed by a's id.
        assertEquals("老甲", Store.users[b.id]!!.aliases[a.id])
        Await.until("chat title") { Screen.texts(chat).contains("老甲") }
        Await.until("list name") { text(rowViews(rv)[0], R.id.tvName) == "老甲" }
    }

    @Test
    fun deletingTheFriendEndsItOnBothSides() {
        val a = Session.user("阿甲")
        val b = Session.user("阿乙")
        val (rv, chat, setting) = settings(a, b)
        // The delete row may not be visible yet, so the test waits before tapping it.
        Await.until("delete row") { setting.findViewById<View>(R.id.tvDelete).isShown }
        tap(setting.findViewById(R.id.tvDelete))
        tap(Windows.view(ok))
        // Deleting closes the settings screen and the chat behind it.
        Await.until("closed") { setting.isFinishing && chat.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // b's conversation list must empty.
        Windows.awaitCount(rv, 0)

        Session.login(a)
        // A fresh friend list for a shows whether the friendship ended on a's side too.
        val book = org.robolectric.Robolectric.buildActivity(com.alteria.sq.friend.ui.activity.FriendListActivity::class.java).setup().get()
        Windows.awaitCount(book.findViewById(R.id.friend_rvFriends), 1) // the header row only
    }
}
