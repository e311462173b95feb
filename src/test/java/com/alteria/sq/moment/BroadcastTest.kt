/*
 * Runs a broadcast end to end in one test. The leader opens the publish screen from the moments
 * home, fills in a title, a text and one picked image, and publishes; the broadcast lands in
 * MomentApi with the leader's community as its villageId. A resident of that community then logs
 * in, waits for the recommend feed to learn the broadcast id, taps the bar, and reads the title,
 * text and single image in the details.
 */
package com.alteria.sq.moment

import android.widget.EditText
import backend.MomentApi
import com.alteria.sq.chat.Chats
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.moment.ui.activity.notice.BroadcastDetailsActivity
import com.alteria.sq.moment.ui.activity.notice.PublishBroadcastActivity
import com.alteria.sq.moment.ui.fragment.moment.RecommendMomentFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leader publishes a broadcast, a member reads it. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {

    @Test
    fun theLeadersBroadcastIsShownToTheCommunityAndOpens() {
        val leader = Session.login(Session.user("团长", leader = true))
        Windows.tap(Moments.home().requireView().findViewById(R.id.moment_ivPublish))
        Windows.tap(Windows.view(R.id.moment_ivPublishNotice))
        val publish = Windows.next(PublishBroadcastActivity::class.java)
        publish.findViewById<EditText>(R.id.etTitle).setText("停水通知")
        // With only a title filled in, the publish action is disabled.
        assertFalse(publish.rightTvMore!!.isEnabled)
        publish.findViewById<EditText>(R.id.moment_etNoticeText).setText("明天上午九点到十二点停水")
        Moments.pick(publish.findViewById(R.id.moment_imageGrid), "image/png", Chats.photo("notice.png"))
        Windows.tap(publish.rightTvMore!!)
        // Publishing is waited on with a limit of 20_000, and the screen finishing marks it done.
        Await.until("published", 20_000) { publish.isFinishing }
        // single fails if no broadcast, or more than one, has this title.
        assertEquals(leader.communityId, MomentApi.broadcasts.single { it.getString("title") == "停水通知" }.getString("villageId"))

        Session.login(Session.user("住户", community = leader.communityId))
        val feed = Moments.home().childFragmentManager.fragments.filterIsInstance<RecommendMomentFragment>().single()
        // mBroadcastId stays empty until the feed has loaded a broadcast, so the bar is tapped
        // only after that.
        Await.until("the broadcast bar") { feed.mBroadcastId.isNotEmpty() }
        Windows.tap(feed.requireView().findViewById(R.id.llBroadcast))
        val details = Windows.next(BroadcastDetailsActivity::class.java)
        Await.until("the broadcast") { "明天上午九点到十二点停水" in Windows.texts(details.window.decorView) }
        assertTrue("停水通知" in Windows.texts(details.window.decorView))
        // One image was picked, so the grid has one child.
        assertEquals(1, details.findViewById<NineGridView<*>>(R.id.gridImg).childCount)
    }
}
