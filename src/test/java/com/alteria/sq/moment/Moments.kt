package com.alteria.sq.moment

import android.app.Activity
import android.graphics.Bitmap
import com.alteria.sq.good.ui.widget.image.MediaGridView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertTrue
import java.io.File
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.MomentApi
import backend.Store
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.moment.ui.fragment.MomentHomeFragment
import com.alteria.sq.testing.Await
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Small steps shared by the moment tests. */
object Moments {

    /** A moment [user] has published (state of the stand-in, as moment/addMoment leaves it); [media] are stored keys. */
    fun post(user: Store.User, content: String, labelId: String = "101", media: List<String> = emptyList(), video: Boolean = false): MomentApi.Moment =
        synchronized(Store::class.java) {
            Backend.start()
            MomentApi.Moment().apply {
                id = "t" + MomentApi.moments.size + System.nanoTime()
                userId = user.id
                communityId = user.communityId
                this.labelId = labelId
                this.content = content
                mediaType = if (media.isEmpty()) 0 else if (video) 2 else 1
                this.media = JSONArray(media.map { JSONObject(mapOf("key" to it, "width" to 40, "height" to 30)) })
                MomentApi.moments.add(this)
            }
        }

    /** The user picks [files] in the gallery the app opens from the add cell of the screen's media grid. */
    fun pick(page: Activity, mimeType: String, vararg files: File) {
        val grid = page.findViewById<MediaGridView>(R.id.moment_imageGrid)
        Thread.sleep(900) // the gallery ignores a second open within 800 ms of wall time
        Moments.tap(Moments.rows(Moments.find(grid) { it is RecyclerView } as RecyclerView).last()) // the add cell
        val gallery = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(gallery.component!!.className.startsWith("com.luck.picture.lib."))
        PictureSelectionConfig.listener.onResult(files.map { file ->
            LocalMedia().apply { realPath = file.path; path = file.path; this.mimeType = mimeType; width = 40; height = 30 }
        }.toMutableList())
    }

    /** A small PNG file in the app's cache (as a picked photo or video). */
    fun file(name: String): File = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A comment [user] has made on [moment] (a reply when [parent] is given), as moment/momentComment stores it. */
    fun comment(user: Store.User, moment: MomentApi.Moment, text: String, parent: MomentApi.Comment? = null): MomentApi.Comment =
        synchronized(Store::class.java) {
            MomentApi.Comment().apply {
                id = "tc" + MomentApi.comments.size + System.nanoTime()
                momentId = moment.id
                userId = user.id
                parentId = parent?.id ?: ""
                content = text
                MomentApi.comments.add(this)
            }
        }

    /** A new community without a leader (each test its own, so tests see only what they made); its id. */
    fun community(): String = synchronized(Store::class.java) { Backend.start(); Store.addCommunity("新小区", null).getString("id") }

    /** The Community tab of the main screen (the first tab). */
    fun home(): MomentHomeFragment =
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("f0") as MomentHomeFragment

    /** The activity the app started last (asserting its class), set up. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("nothing started, expected ${type.simpleName}")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}, expected ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The row of a list that shows [text] (waiting for it). */
    fun row(rv: RecyclerView, text: String): View {
        var row: View? = null
        Await.until("a row showing $text") {
            row = rows(rv).firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The rows a list shows now (all laid out at once). */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** A tap a person makes (some seconds after the last one: the app ignores taps within a second). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The windows on screen (activities, dialogs, popups), the newest last. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    /** A view with [id] in the newest window that has one shown (e.g. a popup's button), waiting for it. */
    fun <T : View> shown(id: Int, except: View? = null): T {
        var view: T? = null
        Await.until("a shown view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            view = windows().reversed().firstNotNullOfOrNull { w -> find(w) { it.id == id && it.isShown && it != except } as T? }
            view != null
        }
        return view!!
    }

    /** The first view under [view] (itself included) that matches; popups are separate id namespaces, so findViewById stops at them. */
    fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The texts of every window on screen. */
    fun windowTexts(): List<String> = windows().flatMap { texts(it) }
}
