package com.alteria.sq.chat

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.tencent.imsdk.v2.ImServer
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Steps of the chat, friend and file tests (the Chat tab, two friends and their chat); the photo also serves the moment and user tests. */
object Chats {

    /** The Chat tab of the main screen, its conversation list loaded with [rows] rows. */
    fun chatTab(rows: Int): Pair<MainActivity, RecyclerView> {
        val main = Windows.main(3)
        val rv = main.findViewById<RecyclerView>(R.id.chat_rvConversation)
        Windows.awaitCount(rv, rows)
        return main to rv
    }

    /** Two new users who are friends. */
    fun friends(): Pair<Store.User, Store.User> {
        val a = Session.user("阿甲")
        val b = Session.user("阿乙")
        ImServer.addFriends(a.id, b.id)
        return a to b
    }

    /** [me] opens the chat with [peer] as the app's "send message" buttons do. */
    fun chatWith(me: Store.User, peer: Store.User): ChattingActivity {
        Session.login(me)
        JumpToUtils.toSingleChat(peer.id, peer.nickname)
        return Windows.next(ChattingActivity::class.java)
    }

    /** A small PNG file in the app's cache, as a picked photo (or video). */
    fun photo(name: String = "photo.png"): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
