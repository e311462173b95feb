package com.alteria.sq.moment

import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.MomentApi
import backend.Store
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alteria.sq.good.ui.widget.image.MediaGridView
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.moment.ui.fragment.MomentHomeFragment
import com.alteria.sq.testing.Windows
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Steps of the moment tests; the gallery's ([pick], [answer]) also serve the chat, feedback and avatar tests. */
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

    /** The user picks [files] in the gallery the app opens from the add cell of [grid]. */
    fun pick(grid: MediaGridView, mimeType: String, vararg files: File) {
        Thread.sleep(900) // the gallery ignores a second open within 800 ms of wall time
        Windows.tap(Windows.rowViews(grid.findViewById<RecyclerView>(R.id.rvGrid)).last()) // the add cell
        val gallery = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(gallery.component!!.className.startsWith("com.luck.picture.lib."))
        answer(*files.map { it to mimeType }.toTypedArray())
    }

    /** The gallery's answer to the screen that opened it: [files] picked, each with its MIME type. */
    fun answer(vararg files: Pair<File, String>) {
        PictureSelectionConfig.listener.onResult(files.mapTo(mutableListOf()) { (file, mime) ->
            LocalMedia().apply { path = file.path; realPath = file.path; mimeType = mime; width = 40; height = 30; duration = 3000 }
        })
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
}
