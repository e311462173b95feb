/*
 * Logs a user in, opens the mall tab and taps each banner in turn. It keys the started intents by
 * target class name so each target's extras can be checked. A leader should get a web page and a
 * good; a user in a community should get a coupon.
 */
package com.alteria.sq.good

import android.content.Intent
import backend.Store
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.mall.Shop
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each banner of the mall tab opens its target: 1 the web page, 2 the good's details, 3 the coupon's details. */
@RunWith(RobolectricTestRunner::class)
class BannerUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Taps every banner the mall tab shows [user]; the screens they start, by class name. */
    private fun tapBanners(user: Store.User): Map<String, Intent> {
        Session.login(user)
        val main = Windows.main(1)
        val banner = main.findViewById<Banner<*, *>>(com.alteria.sq.mall.R.id.mall_banner)
        Await.until("the banners") { banner.realCount > 0 }
        // Items are selected from 1 to realCount. associate keeps only the last intent for each
        // class, so two banners that open the same screen count once.
        return (1..banner.realCount).associate { i ->
            banner.setCurrentItem(i, false)
            Shop.tapBanner(banner)
            shadowOf(app).nextStartedActivity.let { it.component!!.className to it }
        }
    }

    @Test
    fun bannersOpenWebPageGoodAndCoupon() {
        val leader = tapBanners(Session.user("团长", leader = true))
        assertEquals(setOf(WebViewActivity::class.java.name, GoodDetailsActivity::class.java.name), leader.keys)
        assertEquals("g1", leader.getValue(GoodDetailsActivity::class.java.name).getStringExtra("good_id"))
        // The web target gets its URL and title inside a bundle extra rather than as direct
        // extras.
        val page = leader.getValue(WebViewActivity::class.java.name).getBundleExtra("bundle")!!
        assertEquals("https://backend.example/h5/notice.html" to "社区公告", page.getString("web_url") to page.getString("title"))

        val member = tapBanners(Session.user("邻居", community = "c1"))
        assertEquals("2001", member.getValue(CouponDetailsActivity::class.java.name).getStringExtra("coupon_id"))
    }
}
