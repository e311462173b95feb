/*
 * Logs in a user of community c1, opens the main screen on the mall tab, and waits until its
 * banner holds two items. Tapping the first item opens CouponDetailsActivity, whose loaded texts
 * are checked. Buy then starts CouponPaymentActivity with a bundle naming the coupon, its first
 * SKU and the sale price.
 */
package com.alteria.sq.mall

import android.view.View
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.coupon.CouponPaymentActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A coupon's details. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailsTest {

    @Test
    fun theCouponBannerOpensTheCouponAndBuyTakesItsFirstKind() {
        Session.login(Session.user(community = "c1"))
        val banner = Windows.main(1).findViewById<Banner<*, *>>(R.id.mall_banner)
        // The banner fills asynchronously; realCount counts the data items, not the extra copies
        // added for looping.
        Await.until("the banners") { banner.realCount == 2 }
        Shop.tapBanner(banner) // c1's coupon banner comes first
        val details = Windows.next(CouponDetailsActivity::class.java)
        Await.until("the coupon") { "喜茶 30元代金券" in Windows.texts(details.window.decorView) }
        assertTrue(Windows.texts(details.window.decorView).containsAll(
            listOf("满30元可用，全场饮品通用", "19.90", "30.00", "2025-01-01 ~ 2026-12-31")))
        details.findViewById<View>(R.id.btnBuy).performClick()
        // Read from the details activity's own shadow, because that activity is the one that
        // starts payment.
        val next = shadowOf(details).nextStartedActivity
        assertEquals(CouponPaymentActivity::class.java.name, next.component!!.className)
        val bundle = next.getBundleExtra("bundle")!!
        assertEquals(listOf("2001", "3001", "19.90"), listOf(bundle.getString("id"), bundle.getString("sku_id"), bundle.getString("sale_price")))
    }
}
