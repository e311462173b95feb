/*
 * Drives the good details screen under Robolectric. One test reaches it from the mall banner of a
 * community that has a leader, checks the name and both prices, then follows the buy button to the
 * payment screen, which receives the good as a serializable bean. The other test opens the screen
 * directly for community c1, which has no leader, and expects the not-found toast and the retry
 * view. Each test logs a user in through Session before touching a screen, because what the mall
 * loads depends on that user's community.
 */
package com.alteria.sq.mall

import android.view.View
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodPaymentActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A good's details. */
@RunWith(RobolectricTestRunner::class)
class GoodDetailsTest {

    @Test
    fun theGoodsBannerOpensTheGoodAndBuyTakesItToTheOrder() {
        // The buyer is made in the leader's community, since only such a community has g1 on sale
        // here.
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        val banner = Windows.main(1).findViewById<Banner<*, *>>(R.id.mall_banner)
        // Both banners must be counted before the tap below, or the banner's pages would not yet
        // be filled.
        Await.until("the banners") { banner.realCount == 2 }
        Shop.tapBanner(banner) // the goods banner comes first
        val details = Windows.next(GoodDetailsActivity::class.java)
        Await.until("the good") { "赣南脐橙 5斤装" in Windows.texts(details.window.decorView) }
        assertTrue(Windows.texts(details.window.decorView).containsAll(listOf("29.90", "39.90")))
        details.findViewById<View>(R.id.btnBuy).performClick()
        // The payment screen is only recorded as the next started activity, not launched, so its
        // class and extras are read from the intent.
        val next = shadowOf(details).nextStartedActivity
        assertEquals(GoodPaymentActivity::class.java.name, next.component!!.className)
        assertEquals("g1", (next.getBundleExtra("bundle")!!.getSerializable("good_info") as GoodDetailsBean).id)
    }

    @Test
    fun aGoodNotSoldInTheCommunityShowsTheError() {
        Session.login(Session.user(community = "c1")) // no leader: no goods
        // The id rides here as a plain good_id extra, while MallFragmentTest and GoodPaymentTest
        // carry it inside a "bundle" extra.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodDetailsActivity::class.java)
            .putExtra("good_id", "g1")
        val details = Robolectric.buildActivity(GoodDetailsActivity::class.java, intent).setup().get()
        Await.until("the answer") { ShadowToast.getTextOfLatestToast()?.contains("商品不存在或已下架") == true }
        assertTrue(details.findViewById<View>(R.id.btnRetry).isShown) // the error view
    }
}
