package com.alteria.sq.user

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.testing.Await
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** What is on screen across all windows (activities, dialogs, popups) and the latest toast. */
object Windows {

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    /** The shown view with [id] in the newest window that has one. */
    fun view(id: Int): View {
        ShadowLooper.idleMainLooper()
        return roots().reversed().firstNotNullOfOrNull { find(it, id) } ?: throw AssertionError("no shown view ${id.toString(16)}")
    }

    // by the children (a popup's root does not find its content's views by id)
    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    /** Clicks the shown view with [id] (e.g. a popup's button). */
    fun click(id: Int) = tap(view(id))

    /** Clicks a view a while after the last click (the app drops clicks within ~1 s of the clock's start or the last one). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun texts(): List<String> {
        ShadowLooper.idleMainLooper()
        return roots().flatMap { texts(it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The name of the activity the app started last (null if none since the last call). */
    fun started(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** Starts, as the app asked, the activity the app started last, which must be a [cls]. */
    fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The row of a list that shows [text] (waiting for it). */
    fun row(rv: RecyclerView, text: String): View {
        var row: View? = null
        Await.until("a row showing $text") {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 20000)
            row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The texts of the rows of a list. */
    fun rows(rv: RecyclerView): List<List<String>> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
    }
}
