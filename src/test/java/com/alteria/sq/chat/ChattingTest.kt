/*
 * Drives the chat screen under Robolectric with real taps and touch events, creating users,
 * friendships and messages through ImServer and switching accounts with Session.login. Extension
 * helpers reach into ChattingActivity: list and messages read the SessionAdapter's data, bubble
 * finds one row's bubble view, and send and pick produce outgoing messages. Most tests send as one
 * user, then open the chat as the other user and check what arrived. Sends and loads only show up
 * in the adapter after asynchronous work, so checks wait with Await.until instead of asserting at
 * once.
 */
package com.alteria.sq.chat

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.chat.ui.adapter.session.SessionAdapter
import com.alteria.sq.chat.ui.widget.RecordingButton
import com.alteria.sq.chat.utils.audio.AudioPlayManager
import com.alteria.sq.good.ui.activity.video.VideoPlayerActivity
import com.alteria.sq.moment.Moments
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.next
import com.alteria.sq.testing.Windows.rowViews
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.ImServer
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.util.concurrent.TimeUnit

/** The chat screen: history, sending text / voice / media, opening received media, the long-press menu, system messages. */
@RunWith(RobolectricTestRunner::class)
class ChattingTest {

    private fun ChattingActivity.list() = findViewById<RecyclerView>(R.id.chat_rvMsgList)
    /**
     * Reads the adapter's backing list directly, so the result is what the adapter holds rather
     * than what is laid out on screen; the cast fails if the list is given a different adapter.
     */
    private fun ChattingActivity.messages(): List<V2TIMMessage> = (list().adapter as SessionAdapter).data
    /**
     * Windows.row fetches the i-th row view of the list; the bubble is the part of a row the tests
     * tap and long-press.
     */
    private fun ChattingActivity.bubble(i: Int): View = Windows.row(list(), i).findViewById(R.id.chat_llBubble)
    private fun ChattingActivity.input() = findViewById<EditText>(R.id.chat_etInput)

    /**
     * Returns before the message is sent, so callers must wait for messages() to grow before
     * checking it.
     */
    private fun ChattingActivity.send(text: String) {
        input().setText(text)
        tap(findViewById(R.id.chat_btnSend))
    }

    /** Picks [files] (with their MIME types) in the album of the "+" panel. */
    private fun ChattingActivity.pick(vararg files: Pair<File, String>) {
        Thread.sleep(900) // the picker library ignores an opening within 0.8 s (wall clock) of the last one
        tap(findViewById(R.id.chat_ivPhotoAlbum))
        // Confirms that the album tap started that library's picker before answering it, so a
        // failed tap shows up here rather than as a later timeout.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className.startsWith("com.luck.picture"))
        // Moments.answer hands the files to the open picker as its result.
        Moments.answer(*files)
    }

    // checked by use
    @Test
    fun textAndImageArriveUnreadAndTheReplyReachesTheSender() {
        // The first user sends a text and an image. The second user should see one conversation
        // with 2 unread and an image hint, open it and reply. The first user should then see that
        // reply with 1 unread.
        val (a, b) = Chats.friends()
        val chatA = Chats.chatWith(a, b)
        chatA.send("你好")
        chatA.pick(Chats.photo() to "image/png")
        Await.until("2 messages sent") { chatA.messages().size == 2 }
        chatA.finish()

        Session.login(b)
        // Only the second element of the returned pair, the conversation list, is used.
        val (_, rv) = Chats.chatTab(1)
        val row = rowViews(rv)[0]
        assertEquals("阿甲", text(row, R.id.tvName))
        // Both the text and the image count as unread, hence 2.
        assertEquals("2", text(row, R.id.tvUnreadCount))
        assertEquals("[图片]", text(row, R.id.tvMsgHint))

        tap(row)
        val chatB = next(ChattingActivity::class.java)
        Await.until("history") { chatB.messages().size == 2 }
        assertEquals("你好", text(Windows.row(chatB.list(), 0), R.id.chat_tvMsgText))
        chatB.send("收到")
        Await.until("reply shown") { chatB.messages().size == 3 }

        Session.login(a)
        val (_, rvA) = Chats.chatTab(1)
        assertEquals("收到", text(rowViews(rvA)[0], R.id.tvMsgHint))
        assertEquals("1", text(rowViews(rvA)[0], R.id.tvUnreadCount))
    }

    // a new friendship reaches the open chat
    @Test
    fun historyPagesBackAndTheInputWaitsForFriendship() {
        val a = Session.user("阿甲")
        val b = Session.login(Session.user("阿乙"))
        // Twenty texts numbered 1 to 20 come from a user who is not yet a friend. The chat opens
        // on the newest 15, so the older page must bring in the remaining 5.
        repeat(20) { ImServer.sendTextMessage(a.id, b.id, "第${it + 1}条") }
        val (_, rv) = Chats.chatTab(1)
        tap(rowViews(rv)[0])
        val chat = next(ChattingActivity::class.java)
        Await.until("newest page") { chat.messages().size == 15 }
        assertEquals("第20条", chat.messages().last().textElem.text)
        // The input is disabled only once the chat has found out the other side is not a friend,
        // hence the wait.
        Await.until("input off for a stranger") { !chat.input().isEnabled }
        assertEquals("对方还不是你的好友，无法发送消息", chat.input().hint.toString())

        chat.findViewById<SmartRefreshLayout>(R.id.chat_refreshLayout).autoLoadMore()
        // Idling the main looper for 100 ms inside the condition lets the refresh layout's posted
        // work run between checks.
        Await.until("older page") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); chat.messages().size == 20 }
        // The older page goes in before the rows already shown, so the first message sent is now
        // first in the list.
        assertEquals("第1条", chat.messages().first().textElem.text)

        // Making them friends while the chat is open should re-enable the input and show the
        // toolbar's more button without reopening the screen.
        ImServer.addFriends(a.id, b.id)
        Await.until("input on for a friend") { chat.input().isEnabled }
        assertTrue(chat.findViewById<View>(com.alteria.sq.good.R.id.ivToolbarMore).isShown)
    }

    @Test
    fun blankTextIsNotSentAndTextIsSentTrimmed() {
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        // With only spaces, the send button stays hidden, and even a forced click must send
        // nothing.
        chat.input().setText("   ")
        assertFalse(chat.findViewById<View>(R.id.chat_btnSend).isShown)
        chat.findViewById<View>(R.id.chat_btnSend).performClick()
        // Runs pending main-thread work, so any send that had been posted would reach the adapter
        // before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(chat.messages().isEmpty())

        chat.send("  嗨 ")
        Await.until("sent") { chat.messages().size == 1 }
        // Surrounding spaces are trimmed before sending, and the input is cleared afterwards.
        assertEquals("嗨", chat.messages()[0].textElem.text)
        assertEquals("", chat.input().text.toString())
    }

    @Test
    fun holdToSendVoiceThenTheFriendPlaysIt() {
        // Every clip the shadow player opens reports 10,000 ms, which is why the sent clip's
        // duration reads 10 seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        // The recording permission is granted up front, so the button does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        tap(chat.findViewById(R.id.chat_ivSwitchVoice))
        val button = chat.findViewById<RecordingButton>(R.id.chat_btnRecording)
        assertTrue(button.isShown)

        // One press-and-hold on the recording button that lasts ms of wall-clock time.
        fun press(ms: Long) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            // the recorder writes the file on a device
            val file = RecordingButton::class.java.getDeclaredField("mVoiceFile").apply { isAccessible = true }.get(button) as File
            // The private recorder file is read by reflection and given content, so the release
            // finds a file that is not empty.
            file.writeBytes(ByteArray(64))
            Thread.sleep(ms)
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
            ShadowLooper.idleMainLooper()
        }
        // A 100 ms hold is too short to send anything; each 1100 ms hold sends one clip, giving
        // two messages.
        press(100)
        assertTrue("too short: not sent", chat.messages().isEmpty())
        press(1100)
        press(1100)
        // Status 2 is the SDK's sent-successfully state. Waiting for it on both messages makes
        // sure both sends finished before this chat closes.
        Await.until("voice sent") { chat.messages().size == 2 && chat.messages().all { it.status == 2 } }
        assertEquals(10, chat.messages()[0].soundElem.duration)
        chat.finish()

        val chatB = Chats.chatWith(b, a)
        Await.until("voice received") { chatB.messages().size == 2 }
        tap(chatB.bubble(0))
        // Playback only starts after looper work runs, so each check idles the main looper for 100
        // ms.
        Await.until("playing") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); AudioPlayManager.getInstance().isPlaying }
        tap(chatB.bubble(1)) // the other clip: the first stops, this one plays
        assertTrue(AudioPlayManager.getInstance().isPlaying)
        // Tapping the clip that is already playing stops it.
        tap(chatB.bubble(1))
        assertFalse(AudioPlayManager.getInstance().isPlaying)
    }

    @Test
    fun sentVideoAndImageOpenOnTheFriendsSide() {
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(128)) }
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // Frames are registered for the video path at times -1 and 1, so a thumbnail lookup at
        // either time finds a bitmap.
        for (t in longArrayOf(-1, 1)) ShadowMediaMetadataRetriever.addFrame(video.path, t, frame)
        chat.pick(video to "video/mp4", Chats.photo() to "image/png")
        Await.until("both sent") { chat.messages().size == 2 && chat.messages().all { it.status == 2 } }
        chat.finish()

        val chatB = Chats.chatWith(b, a)
        Await.until("received") { chatB.messages().size == 2 }
        tap(chatB.bubble(0))
        // Peeking leaves the started intent in the queue, so the next line can take it.
        Await.until("player") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)

        tap(chatB.bubble(1))
        // An image bubble opens a dialog on the same screen rather than a new activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun longPressCopiesRevokesAndDeletes() {
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        chat.send("第一句")
        chat.send("第二句")
        Await.until("sent") { chat.messages().size == 2 }

        chat.bubble(0).performLongClick()
        // Windows.tapText presses the entry with that label in the long-press menu.
        Windows.tapText("复制")
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("第一句", clip.primaryClip!!.getItemAt(0).text.toString())

        chat.bubble(1).performLongClick()
        Windows.tapText("撤回")
        // A revoked message stays in the list as a custom-element tip row, so the count stays at 2
        // while its type changes.
        Await.until("revoked") { chat.messages().size == 2 && chat.messages()[1].elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM }
        assertEquals("你撤回了一条消息", text(Windows.row(chat.list(), 1), R.id.chat_tvTipText))

        chat.bubble(0).performLongClick()
        Windows.tapText("删除")
        // Deleting removes the row outright, leaving one message.
        Await.until("deleted") { chat.messages().size == 1 }
    }

    @Test
    fun systemMessagesOpenWithoutAnInputBar() {
        val b = Session.login(Session.user("阿乙"))
        // A text from this fixed sender id is expected under the system-message entry of
        // chatTab(0), not as an ordinary conversation.
        ImServer.sendTextMessage("hsq_sys_001", b.id, "欢迎加入社区")
        val (tab, _) = Chats.chatTab(0)
        tap(tab.findViewById(R.id.chat_llSystemMsg))
        val chat = next(ChattingActivity::class.java)
        Await.until("message") { chat.messages().size == 1 }
        assertEquals("欢迎加入社区", text(Windows.row(chat.list(), 0), R.id.chat_tvMsgText))
        // The system chat has no bottom input area and shows the system-message title instead.
        assertFalse(chat.findViewById<View>(R.id.chat_clBottom).isShown)
        assertTrue(com.alteria.sq.testing.Screen.texts(chat).contains("系统消息"))
    }
}
