/*
 * Tests the mall tab, which is found in the main screen's fragment manager under tag f1. The
 * community decides what the tab shows: a community made with a leader gets banners and the goods
 * sub-tab, while c1, which has no leader, hides that sub-tab and lists coupons only. Row taps
 * start detail screens, and the tests read each one from the application's record of started
 * activities instead of launching it.
 */
package com.alteria.sq.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.fragment.MallFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Coupon tab, its coupons, its goods. */
@RunWith(RobolectricTestRunner::class)
class MallFragmentTest {

    /**
     * The tag f1 carries the same number as main(1), just as main(4) pairs with f4 in MyOrderTest.
     */
    private fun mallTab(): View {
        val main = Windows.main(1)
        return (main.supportFragmentManager.findFragmentByTag("f1") as MallFragment).requireView()
    }

    @Test
    fun couponTabShowsBannersAndTheGoodsSubTabWhereTheCommunityHasALeader() {
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        val mall = mallTab()
        val banner = mall.findViewById<Banner<*, *>>(R.id.mall_banner)
        // Two banners are expected for this community; the test waits for them because they load
        // after the view is made.
        Await.until("the banners") { banner.realCount == 2 }
        assertEquals(View.VISIBLE, mall.findViewById<View>(R.id.llGoods).visibility)
        // The coupon sub-tab starts selected; after the goods tap, the selection must move, which
        // is checked on both labels.
        assertTrue(mall.findViewById<View>(R.id.tvCoupon).isSelected)
        Windows.tap(mall.findViewById(R.id.llGoods))
        assertTrue(mall.findViewById<View>(R.id.tvGoods).isSelected && !mall.findViewById<View>(R.id.tvCoupon).isSelected)
        Windows.row(mall.findViewById(R.id.mall_rvGoodList), "赣南脐橙 5斤装")
    }

    @Test
    fun couponsOfTheCommunityOpenTheirDetails() {
        Session.login(Session.user(community = "c1"))
        val mall = mallTab()
        assertEquals(View.GONE, mall.findViewById<View>(R.id.llGoods).visibility) // c1 has no leader
        val coupons = mall.findViewById<RecyclerView>(R.id.rvGoods)
        // Finding the first coupon's row makes sure the list is filled before itemCount is read.
        Windows.row(coupons, "满30元可用，全场饮品通用")
        assertEquals(3, coupons.adapter!!.itemCount)
        Windows.row(coupons, "任选两款面包加一杯咖啡").performClick()
        // The detail screen is started from the application context, so the intent is read from
        // the application's shadow, not an activity's.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CouponDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("2002", next.getBundleExtra("bundle")!!.getString("coupon_id"))
    }

    @Test
    fun goodsOfTheCommunityOpenTheirDetails() {
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        val mall = mallTab()
        Windows.tap(mall.findViewById(R.id.llGoods))
        val goods = mall.findViewById<RecyclerView>(R.id.mall_rvGoodList)
        // The row is tapped before itemCount and the stock label are read; its tap starts the
        // details of g2.
        Windows.tap(Windows.row(goods, "东北大米 10斤"))
        assertEquals(3, goods.adapter!!.itemCount)
        assertTrue("库存40" in Windows.texts(Windows.row(goods, "东北大米 10斤")))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GoodDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("g2", next.getBundleExtra("bundle")!!.getString("good_id"))
    }
}
