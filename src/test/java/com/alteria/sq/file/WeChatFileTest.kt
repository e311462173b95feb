/*
 * Tests sending a document from a chat through the WeChatFileActivity picker, which lists the
 * files in WxFileUtils.downloadFolder. Each test empties that folder first and writes its own
 * files with chosen modification times. It opens the picker by tapping the chat's file button and
 * builds the picker activity from the recorded intent. It then hands the picker's result back to
 * the chat with receiveResult, because Robolectric does not deliver activity results by itself.
 */
package com.alteria.sq.file

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.Chats
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.chat.ui.adapter.session.SessionAdapter
import com.alteria.sq.file.ui.activity.WeChatFileActivity
import com.alteria.sq.file.utils.WxFileUtils
import com.alteria.sq.good.ui.activity.file.FilePreviewActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.row
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Picking documents and sending them from a chat; the friend opens one. */
@RunWith(RobolectricTestRunner::class)
class WeChatFileTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun emptyDownloads() {
        // listFiles returns null when the folder does not exist, and then nothing is deleted.
        File(WxFileUtils.downloadFolder(app)).listFiles()?.forEach { it.delete() }
    }

    /**
     * Sets the file's modification time age ms in the past, which decides its place in the
     * picker's list.
     */
    private fun file(name: String, age: Long) = File(WxFileUtils.downloadFolder(app), name).apply {
        writeText("内容 $name")
        setLastModified(System.currentTimeMillis() - age)
    }

    /** The document picker the chat's "+" panel opens, with its files listed. */
    private fun picker(chat: ChattingActivity, files: Int): Pair<android.content.Intent, WeChatFileActivity> {
        tap(chat.findViewById(com.alteria.sq.chat.R.id.chat_ivFile))
        val request = shadowOf(app).nextStartedActivity
        // The picker is built from the intent the chat started, so it sees the same extras.
        val picker = Robolectric.buildActivity(WeChatFileActivity::class.java, request).setup().get()
        Await.until("files listed") { picker.findViewById<RecyclerView>(R.id.rvFileList).adapter!!.itemCount == files }
        return request to picker
    }

    @Test
    fun aPickedDocumentIsSentAndTheFriendOpensIt() {
        // The older file is 60 s old, so the new PDF is listed first.
        file("旧.txt", 60_000)
        val doc = file("合同.pdf", 0)
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        val (request, picker) = picker(chat, 2)
        val list = picker.findViewById<RecyclerView>(R.id.rvFileList)
        assertEquals(listOf("合同.pdf", "旧.txt"), (0..1).map { text(row(list, it), R.id.tvFileName) })
        // With nothing chosen, OK must not close the picker.
        tap(picker.findViewById(R.id.btnOk))
        assertTrue("nothing chosen: stays", !picker.isFinishing)
        tap(row(list, 0).findViewById(R.id.rlView))
        // The OK label counts the chosen files.
        assertEquals("确定(1)", picker.findViewById<TextView>(R.id.btnOk).text.toString())
        tap(picker.findViewById(R.id.btnOk))
        assertTrue(picker.isFinishing)
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        val messages = (chat.findViewById<RecyclerView>(com.alteria.sq.chat.R.id.chat_rvMsgList).adapter as SessionAdapter).data
        Await.until("sent") { messages.size == 1 && messages[0].status == 2 }
        assertEquals("合同.pdf", messages[0].fileElem.fileName)
        // The sender's copy is removed, so the friend's tap has to download it; the preview's
        // content shows the file came through the message.
        doc.delete() // the friend's phone does not have it

        val chatB = Chats.chatWith(b, a)
        val rv = chatB.findViewById<RecyclerView>(com.alteria.sq.chat.R.id.chat_rvMsgList)
        Windows.awaitCount(rv, 1)
        assertEquals("合同.pdf", text(row(rv, 0), com.alteria.sq.chat.R.id.chat_tvFileName))
        tap(row(rv, 0).findViewById(com.alteria.sq.chat.R.id.chat_llBubble))
        Await.until("downloaded and opened") { shadowOf(app).peekNextStartedActivity() != null }
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(FilePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("内容 合同.pdf", File(preview.getStringExtra("file_path")!!).readText())
    }

    @Test
    fun aTenthDocumentIsRefused() {
        (1..10).forEach { file("文件$it.txt", it * 1000L) }
        val (a, b) = Chats.friends()
        val chat = Chats.chatWith(a, b)
        val (_, picker) = picker(chat, 10)
        val list = picker.findViewById<RecyclerView>(R.id.rvFileList)
        (0..9).forEach { tap(row(list, it).findViewById(R.id.rlView)) }
        assertEquals("最多只能选择9个文件", ShadowToast.getTextOfLatestToast())
        assertEquals("确定(9)", picker.findViewById<TextView>(R.id.btnOk).text.toString())
    }
}
