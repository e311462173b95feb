/*
 * Robolectric tests of publishing a moment. The flow goes from the category screen to the publish
 * screen and on to the store. publishScreen picks a category and returns the publish activity, and
 * each test then enters text or picks media through Moments.pick before tapping the publish
 * button. Results are read from MomentApi.moments: content, label, media type and community, and
 * for media the uploaded keys, whose bytes are fetched back through Qiniu.url. A user banned from
 * posting must be refused, and nothing may be stored for them.
 */
package com.alteria.sq.moment

import android.widget.EditText
import backend.MomentApi
import backend.Qiniu
import com.alteria.sq.chat.Chats
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.moment.PublishMomentActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** Choose a category, publish a moment, pick photos or a video, upload media. */
@RunWith(RobolectricTestRunner::class)
class PublishMomentTest {

    /**
     * A fresh community for each test instance.
     */
    private val c = Moments.community()

    /**
     * The next button stays disabled until a category is picked. The publish screen is the
     * activity started by tapping it.
     */
    private fun publishScreen(category: String): PublishMomentActivity {
        val categories = Robolectric.buildActivity(MomentCategoryActivity::class.java).setup().get()
        assertFalse(categories.rightTvMore!!.isEnabled)
        Windows.tap(Windows.row(categories.findViewById(R.id.moment_rvMomentCategory), category))
        assertTrue(categories.rightTvMore!!.isEnabled)
        Windows.tap(categories.rightTvMore!!)
        return Windows.next(PublishMomentActivity::class.java)
    }

    @Test
    fun aTextMomentIsPublishedUnderTheChosenCategory() {
        // Session.login returns the user it logs in, which is used to find the new moment by
        // userId.
        val me = Session.login(Session.user(community = c))
        val page = publishScreen("宠物")
        assertFalse(page.rightTvMore!!.isEnabled)
        // Text of spaces only must not enable publishing.
        page.findViewById<EditText>(R.id.moment_etText).setText("   ")
        assertFalse(page.rightTvMore!!.isEnabled)
        page.findViewById<EditText>(R.id.moment_etText).setText("谁家的狗丢了")
        Windows.tap(page.rightTvMore!!)
        Await.until("published") { page.isFinishing }
        val moment = MomentApi.moments.single { it.userId == me.id }
        // 宠物 is stored as label 103, no media gives mediaType 0, and the moment belongs to the
        // poster's community c.
        assertEquals(listOf("谁家的狗丢了", "103", 0, c), listOf(moment.content, moment.labelId, moment.mediaType, moment.communityId))
    }

    @Test
    fun aUserTheLeaderProhibitedFromPostingIsToldSo() {
        // banMoment is set before logging in. The attempt must end in a toast, keep the screen
        // open and store nothing.
        val me = Session.login(Session.user(community = c).apply { banMoment = 1 })
        val page = publishScreen("宠物")
        page.findViewById<EditText>(R.id.moment_etText).setText("我还能发吗")
        Windows.tap(page.rightTvMore!!)
        Await.until("refused") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("禁止发布动态") == true }
        assertFalse(page.isFinishing)
        assertTrue(MomentApi.moments.none { it.userId == me.id })
    }

    @Test
    fun picturesAreUploadedAndPublishedAndThenLoad() {
        val me = Session.login(Session.user(community = c))
        val page = publishScreen("邻里互助")
        val photos = arrayOf(Chats.photo("a.png"), Chats.photo("b.png"))
        Moments.pick(page.findViewById(R.id.moment_imageGrid), "image/png", *photos)
        Await.until("publish enabled") { page.rightTvMore!!.isEnabled }
        Windows.tap(page.rightTvMore!!)
        // Uploading two pictures takes longer, so a longer wait is passed.
        Await.until("published", 20_000) { page.isFinishing }
        val moment = MomentApi.moments.single { it.userId == me.id }
        assertEquals(1, moment.mediaType)
        assertEquals(2, moment.media.size)
        // The keys keep the order of the picks. Each must sit under moment/ with a .png ending and
        // download to exactly the bytes of the picked file.
        moment.media.forEachIndexed { i, item ->
            val key = (item as com.alibaba.fastjson.JSONObject).getString("key")
            assertTrue(key.startsWith("moment/") && key.endsWith(".png"))
            assertArrayEquals(photos[i].readBytes(), URL(Qiniu.url(key)).readBytes())
        }
    }

    /**
     * A photo is picked and then a video, passed as video/mp4. The stored moment must be mediaType
     * 2 with an .mp4 key first. The button stays enabled even after the text is emptied.
     */
    @Test
    fun aVideoReplacesThePicturesAndIsPublishedAsVideo() {
        val me = Session.login(Session.user(community = c))
        val page = publishScreen("邻里互助")
        Moments.pick(page.findViewById(R.id.moment_imageGrid), "image/png", Chats.photo("c.png"))
        Moments.pick(page.findViewById(R.id.moment_imageGrid), "video/mp4", Chats.photo("v.mp4"))
        // Setting and then clearing text fires the text watchers, so the enabled state is worked
        // out again with empty text.
        page.findViewById<EditText>(R.id.moment_etText).run { setText("a"); setText("") }
        assertTrue(page.rightTvMore!!.isEnabled) // the video alone can still be published
        Windows.tap(page.rightTvMore!!)
        Await.until("published", 20_000) { page.isFinishing }
        val moment = MomentApi.moments.single { it.userId == me.id }
        assertEquals(2, moment.mediaType)
        assertTrue(moment.media.getJSONObject(0).getString("key").endsWith(".mp4"))
    }
}
