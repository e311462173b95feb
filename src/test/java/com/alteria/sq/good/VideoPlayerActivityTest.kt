/*
 * Starts VideoPlayerActivity through playVideo from a host activity, then builds the page from the
 * intent that call queued. With a url, the standard GSY player must loop, hide its fullscreen
 * button, and finish the page when its back button is clicked. With an empty url, the page is
 * already finishing once setup returns, with no click.
 */
package com.alteria.sq.good

import android.view.View
import com.alteria.sq.good.ui.activity.video.VideoPlayerActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A video plays full screen, looping, without a fullscreen button; back closes it; no url closes at once. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private val host by lazy { Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get() }

    /**
     * Each call builds a new page from the next queued intent, so the two plays in the test do not
     * share a page.
     */
    private fun play(url: String): VideoPlayerActivity {
        VideoPlayerActivity.playVideo(host, url)
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun videoPlaysLoopingAndBackCloses() {
        val page = play("https://cdn.backend.example/chat/video/1.mp4")
        val player = page.findViewById<StandardGSYVideoPlayer>(R.id.comm_videoPlayer)
        assertTrue(player.isLooping)
        assertEquals(View.GONE, player.fullscreenButton.visibility)
        assertFalse(page.isFinishing)
        player.backButton.performClick()
        assertTrue(page.isFinishing)

        assertTrue(play("").isFinishing)
    }
}
