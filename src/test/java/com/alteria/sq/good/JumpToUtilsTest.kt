/*
 * Calls the JumpToUtils helpers, WebViewActivity.openWeb and BindingCommunityView, then reads back
 * what each one started from the application's shadow. Each check covers the target class and the
 * extras that the target reads. Every started() call takes one recorded intent off the queue, so
 * helper calls and checks must stay paired and in order. The second test opens two web pages and
 * checks that ActivityManager names the later one as current and finishes both.
 */
package com.alteria.sq.good

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.friend.ui.activity.ApplyAddFriendActivity
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.good.ui.view.BindingCommunityView
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.user.ui.activity.FeedbackActivity
import com.alteria.sq.user.ui.activity.community.BindingCommunityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The navigation and UI helpers as their callers use them. */
@RunWith(RobolectricTestRunner::class)
class JumpToUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the oldest intent not yet taken. If a helper started nothing, this returns null and
     * the component dereference that follows throws.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun pathHelpersOpenTheirScreensWithTheKeysTheyRead() {
        JumpToUtils.toSingleChat("u2", "邻居", 2)
        started().let {
            assertEquals(ChattingActivity::class.java.name, it.component!!.className)
            // The 1 in chatting_type is set by toSingleChat itself and is not an argument;
            // user_roles carries the 2 passed in.
            assertEquals(listOf("u2", "邻居", 1, 2), listOf(it.getStringExtra("chatting_id"), it.getStringExtra("chatting_name"),
                it.getIntExtra("chatting_type", 0), it.getIntExtra("user_roles", 0)))
        }
        JumpToUtils.toGroupChat("", "群")
        // An empty group id starts nothing. Peeking leaves the queue untouched, so the next
        // started() still gets report's intent.
        assertNull(shadowOf(app).peekNextStartedActivity())

        JumpToUtils.report(2, "m1")
        started().let { assertEquals(FeedbackActivity::class.java.name to 2, it.component!!.className to it.getIntExtra("type", 0)) }
        JumpToUtils.toMomentDetails("m1")
        assertEquals("m1", started().also { assertEquals(MomentDetailsActivity::class.java.name, it.component!!.className) }.getStringExtra("moment_id"))
        JumpToUtils.toUserHomepage("u2")
        assertEquals(UserBusinessCardActivity::class.java.name, started().component!!.className)
        JumpToUtils.applyAddFriend("u2")
        assertEquals("u2", started().also { assertEquals(ApplyAddFriendActivity::class.java.name, it.component!!.className) }.getStringExtra("user_id"))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view is built on the host activity, yet the check reads the start from the
        // application's queue.
        BindingCommunityView(host).findViewById<android.view.View>(R.id.btnToBinding).performClick()
        assertEquals(BindingCommunityActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun activityManagerKnowsTheTopScreenAndClosesAll() {
        // Each page is built from the intent that openWeb queued, so two separate WebViewActivity
        // instances are created and resumed in order.
        val pages = listOf("https://www.app.example/a", "https://www.app.example/b").map {
            WebViewActivity.openWeb(app, it)
            Robolectric.buildActivity(WebViewActivity::class.java, started()).setup().get()
        }
        // currentActivity must return the page created last, not the first one.
        assertSame(pages[1], ActivityManager.INSTANCE.currentActivity())
        ActivityManager.INSTANCE.finishAllActivity()
        assertTrue(pages.all { it.isFinishing })
    }
}
