/*
 * Checks the service tab of the main screen. Windows.main(2) builds MainActivity and taps its
 * third tab, then the tests wait for the community-service tiles and the banner that the backend
 * supplies. They tap tiles and read each resulting launch through next(). Two tests differ only in
 * the logged-in user: one is a member of c2, whose first tile asks them to apply as leader, and
 * the other leads a community of their own, whose first tile opens their business card. A third
 * test starts the module's DebugActivity and follows the intent it starts into
 * FragmentContainerActivity.
 */
package com.alteria.sq.service

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.ui.activity.FragmentContainerActivity
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.service.ui.activity.ServantDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.community.ApplyQzActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceTabTest {

    /**
     * Each call takes one recorded launch, so the calls must match the taps one for one and in the
     * same order.
     */
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The community's banners and services; with no leader the first card asks to apply, the others show a provider. */
    @Test
    fun servicesOfTheCommunityAndApplyForLeader() {
        // Community c2 is used because it has no leader, which makes the first tile the
        // apply-for-leader card.
        Session.login(Session.user(community = "c2"))
        val main = Windows.main(2)
        val tiles = main.findViewById<RecyclerView>(R.id.service_rvCommunityService)
        // There are three tiles: the leader card first, then two services. single() also checks
        // that each tile shows exactly one text.
        Await.until("services") { Windows.rows(tiles).size == 3 }
        assertEquals(listOf("社区团长", "洁家家政", "快洁保洁"), Windows.rows(tiles).map { it.single() })
        // The banner loads through its own request, so the test waits separately until it holds
        // one item.
        Await.until("the community's banner") { main.findViewById<Banner<*, *>>(R.id.service_banner).realCount == 1 }

        // With no leader in the community, the first tile opens the application screen rather than
        // a homepage.
        Windows.tap(tiles.getChildAt(0))
        assertEquals(ApplyQzActivity::class.java.name, next().component!!.className)
        // The third tile is a service, and it opens that service's provider details, passing the
        // provider id in the "bundle" extra.
        Windows.tap(tiles.getChildAt(2))
        val details = next()
        assertEquals(ServantDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("sp2", details.getBundleExtra("bundle")!!.getString("servantId"))
    }

    /** In a community with a leader the first card opens the leader's homepage. */
    @Test
    fun leaderCardOpensTheLeadersHomepage() {
        // With leader = true, Session.user creates a new community led by this user and gives the
        // user role 3. That is why the first tile leads to this user's own homepage, matched by
        // user id.
        val leader = Session.login(Session.user("社区团长本人", leader = true))
        val tiles = Windows.main(2).findViewById<RecyclerView>(R.id.service_rvCommunityService)
        // The test only waits for any tile, since only the first tile is tapped.
        Await.until("services") { Windows.rows(tiles).isNotEmpty() }
        Windows.tap(tiles.getChildAt(0))
        val homepage = next()
        assertEquals(UserBusinessCardActivity::class.java.name, homepage.component!!.className)
        assertEquals(leader.id, homepage.getStringExtra("user_id"))
    }

    /** The module's debug launcher opens the service tab in the shared fragment container. */
    @Test
    fun debugLauncherShowsTheTabInTheFragmentContainer() {
        Session.login(Session.user(community = "c2"))
        // setup() runs the launcher's creation, which starts the container instead of showing the
        // tab itself, so the intent is read from the started record.
        Robolectric.buildActivity(com.alteria.sq.service.debug.DebugActivity::class.java).setup()
        val intent = next()
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        // The container is built with that same intent, so its extras decide which fragment it
        // hosts.
        val container = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val tiles = container.findViewById<RecyclerView>(R.id.service_rvCommunityService)
        Await.until("services") { Windows.rows(tiles).size == 3 }
    }
}
