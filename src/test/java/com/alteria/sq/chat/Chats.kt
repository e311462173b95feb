package com.alteria.sq.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.testing.Await
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Small steps shared by the chat, friend and file tests. */
object Chats {

    /** The activity the app started last (asserting its class), set up. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("nothing started, expected ${type.simpleName}")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}, expected ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tap, a while after the last one (the app ignores taps less than a second apart; the test clock starts near 0). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        if (!view.performClick()) throw AssertionError("nothing handles a tap on $view")
        ShadowLooper.idleMainLooper()
    }

    /** The shown view with [id] in the newest window that has one (a popup, a dialog or an activity). */
    fun shown(id: Int): View = shownOrNull(id)
        ?: throw AssertionError("no shown view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}")

    fun shownOrNull(id: Int): View? = find { it.id == id }

    /** Taps the shown item that reads [text] in the newest window that has one (e.g. a popup menu's entry). */
    fun tapText(text: String) {
        val label = find { it is TextView && it.text.toString() == text } ?: throw AssertionError("no shown \"$text\"")
        tap(generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() })
    }

    private fun find(match: (View) -> Boolean): View? {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return roots().reversed().firstNotNullOfOrNull { find(it, match) }
    }

    // (not findViewById: the popup library's window root does not pass it on)
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        v.visibility != View.VISIBLE -> null
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /** The Chat tab of the main screen, its conversation list loaded with [rows] rows. */
    fun chatTab(rows: Int): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(com.alteria.sq.main.R.id.main_llChat))
        val rv = main.findViewById<RecyclerView>(R.id.chat_rvConversation)
        awaitCount(rv, rows)
        return main to rv
    }

    /** The row views a RecyclerView shows now (laid out at once). */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The row view of adapter position [i]. */
    fun row(rv: RecyclerView, i: Int): View {
        rows(rv)
        return rv.findViewHolderForAdapterPosition(i)?.itemView ?: throw AssertionError("no row $i of ${rv.adapter?.itemCount}")
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** Waits until the list holds n items. */
    fun awaitCount(rv: RecyclerView, n: Int) = Await.until("$n rows") { (rv.adapter as BaseQuickAdapter<*, *>).data.size == n }

    /** A small PNG file, as a picked photo. */
    fun photo(name: String = "photo.png"): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
