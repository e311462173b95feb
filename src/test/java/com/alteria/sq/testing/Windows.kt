package com.alteria.sq.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.main.ui.activity.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** What is on screen across all windows (activities, dialogs, popups), the latest toast and started activity, and a person's taps. */
object Windows {

    /** The root views of every window on screen, the newest last. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    // by the children (a popup's root does not find its content's views by id)
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun newest(match: (View) -> Boolean): View? = roots().reversed().firstNotNullOfOrNull { find(it, match) }

    /** The shown view with [id] (other than [except]) in the newest window that has one, waiting for it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int, except: View? = null): T {
        var view: View? = null
        Await.until("a shown view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            view = newest { it.id == id && it != except }
            view != null
        }
        return view as T
    }

    /** The shown view with [id] in the newest window that has one a second from now, if any (time for a popup to show). */
    fun viewOrNull(id: Int): View? {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return newest { it.id == id }
    }

    /** Clicks the shown view with [id] (e.g. a popup's button). */
    fun click(id: Int) = tap(view(id))

    /** Taps the shown item that reads [text] in the newest window that has one (e.g. a popup menu's entry). */
    fun tapText(text: String) {
        var label: View? = null
        Await.until("a shown \"$text\"") {
            label = newest { it is TextView && it.text.toString() == text }
            label != null
        }
        tap(generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() })
    }

    /** A tap a person makes, a while after the last one (the app ignores taps within about a second; the test clock starts near 0). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        if (!view.performClick()) throw AssertionError("nothing handles a tap on $view")
        ShadowLooper.idleMainLooper()
    }

    /** The main screen, on its tab [tab] (0 community … 4 mine). */
    fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(com.alteria.sq.main.R.id.main_llCommunity, com.alteria.sq.main.R.id.main_llCoupon,
            com.alteria.sq.main.R.id.main_llService, com.alteria.sq.main.R.id.main_llChat, com.alteria.sq.main.R.id.main_llUser)
        tap(main.findViewById(tabs[tab]))
        return main
    }

    /** The texts of every window on screen. */
    fun texts(): List<String> {
        ShadowLooper.idleMainLooper()
        return roots().flatMap { texts(it) }
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    fun text(activity: Activity, id: Int): String = text(activity.window.decorView, id)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The name of the activity the app started last (null if none since the last call). */
    fun started(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** Starts, as the app asked, the activity the app started last, which must be a [cls]. */
    fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("nothing started, expected ${cls.simpleName}")
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The row views a list shows now (all laid out at once). */
    fun rowViews(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The texts of the rows of a list. */
    fun rows(rv: RecyclerView): List<List<String>> = rowViews(rv).map { texts(it) }

    /** The row of a list that shows [text] (waiting for it). */
    fun row(rv: RecyclerView, text: String): View {
        var row: View? = null
        Await.until("a row showing $text") {
            row = rowViews(rv).firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The row view of adapter position [i]. */
    fun row(rv: RecyclerView, i: Int): View {
        rowViews(rv)
        return rv.findViewHolderForAdapterPosition(i)?.itemView ?: throw AssertionError("no row $i of ${rv.adapter?.itemCount}")
    }

    /** Waits until the list holds [n] items. */
    fun awaitCount(rv: RecyclerView, n: Int) = Await.until("$n rows") { (rv.adapter as BaseQuickAdapter<*, *>).data.size == n }
}
