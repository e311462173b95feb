package com.alteria.sq.moment

import android.widget.EditText
import backend.MomentApi
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.moment.ui.activity.notice.BroadcastDetailsActivity
import com.alteria.sq.moment.ui.activity.notice.PublishBroadcastActivity
import com.alteria.sq.moment.ui.fragment.moment.RecommendMomentFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J77 the leader publishes a broadcast, J78 a member reads it. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {

    @Test
    fun theLeadersBroadcastIsShownToTheCommunityAndOpens() {
        val leader = Session.login(Session.user("团长", leader = true))
        Moments.tap(Moments.home().requireView().findViewById(R.id.moment_ivPublish))
        Moments.tap(Moments.shown(R.id.moment_ivPublishNotice))
        val publish = Moments.next(PublishBroadcastActivity::class.java)
        publish.findViewById<EditText>(R.id.etTitle).setText("停水通知")
        assertFalse(publish.rightTvMore!!.isEnabled)
        publish.findViewById<EditText>(R.id.moment_etNoticeText).setText("明天上午九点到十二点停水")
        Moments.pick(publish, "image/png", Moments.file("notice.png"))
        Moments.tap(publish.rightTvMore!!)
        Await.until("published", 20_000) { publish.isFinishing }
        assertEquals(leader.communityId, MomentApi.broadcasts.single { it.getString("title") == "停水通知" }.getString("villageId"))

        Session.login(Session.user("住户", community = leader.communityId))
        val feed = Moments.home().childFragmentManager.fragments.filterIsInstance<RecommendMomentFragment>().single()
        Await.until("the broadcast bar") { feed.mBroadcastId.isNotEmpty() }
        Moments.tap(Moments.find(feed.requireView()) { it.id == R.id.llBroadcast }!!)
        val details = Moments.next(BroadcastDetailsActivity::class.java)
        Await.until("the broadcast") { "明天上午九点到十二点停水" in Moments.texts(details.window.decorView) }
        assertTrue("停水通知" in Moments.texts(details.window.decorView))
        assertEquals(1, details.findViewById<NineGridView<*>>(R.id.gridImg).childCount)
    }
}
