package com.alteria.sq.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.fragment.CouponFragment
import com.alteria.sq.mall.ui.fragment.MallFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J52 the Coupon tab, J53 its coupons, J54 its goods. */
@RunWith(RobolectricTestRunner::class)
class MallFragmentTest {

    private fun mallTab(): View {
        val main = Shop.main(1)
        return (main.supportFragmentManager.findFragmentByTag("f1") as MallFragment).requireView()
    }

    @Test
    fun couponTabShowsBannersAndTheGoodsSubTabWhereTheCommunityHasALeader() {
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        val mall = mallTab()
        val banner = mall.findViewById<Banner<*, *>>(R.id.mall_banner)
        Await.until("the banners") { banner.realCount == 2 }
        assertEquals(View.VISIBLE, mall.findViewById<View>(R.id.llGoods).visibility)
        assertTrue(mall.findViewById<View>(R.id.tvCoupon).isSelected)
        Shop.tap(mall.findViewById(R.id.llGoods))
        assertTrue(mall.findViewById<View>(R.id.tvGoods).isSelected && !mall.findViewById<View>(R.id.tvCoupon).isSelected)
        Shop.row(mall.findViewById(R.id.mall_rvGoodList), "赣南脐橙 5斤装")
    }

    @Test
    fun couponsOfTheCommunityOpenTheirDetails() {
        Session.login(Session.user(community = "c1"))
        val mall = mallTab()
        assertEquals(View.GONE, mall.findViewById<View>(R.id.llGoods).visibility) // c1 has no leader
        val coupons = mall.findViewById<RecyclerView>(R.id.rvGoods)
        Shop.row(coupons, "满30元可用，全场饮品通用")
        assertEquals(3, coupons.adapter!!.itemCount)
        Shop.row(coupons, "任选两款面包加一杯咖啡").performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CouponDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("2002", next.getBundleExtra("bundle")!!.getString("coupon_id"))
    }

    @Test
    fun nearbyCouponsFollowThePosition() {
        // The app never starts this path (CouponFragment.checkLocationPermission has no caller): run it as it is.
        System.setProperty("tencent.location", "39.9960,116.4790")
        try {
            Session.login(Session.user(community = "c1"))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            val mall = Shop.main(1).supportFragmentManager.findFragmentByTag("f1") as MallFragment
            val coupons = mall.childFragmentManager.fragments.filterIsInstance<CouponFragment>().single()
            Shop.row(coupons.requireView().findViewById(R.id.rvGoods), "满30元可用，全场饮品通用")
            CouponFragment::class.java.getDeclaredMethod("checkLocationPermission").apply { isAccessible = true }.invoke(coupons)
            val list = coupons.requireView().findViewById<RecyclerView>(R.id.rvGoods)
            Shop.row(list, "烤鸭半只加四道菜")
            assertEquals(1, list.adapter!!.itemCount)
        } finally {
            System.clearProperty("tencent.location")
        }
    }

    @Test
    fun goodsOfTheCommunityOpenTheirDetails() {
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        val mall = mallTab()
        Shop.tap(mall.findViewById(R.id.llGoods))
        val goods = mall.findViewById<RecyclerView>(R.id.mall_rvGoodList)
        Shop.tap(Shop.row(goods, "东北大米 10斤"))
        assertEquals(3, goods.adapter!!.itemCount)
        assertTrue("库存40" in Shop.texts(Shop.row(goods, "东北大米 10斤")))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GoodDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("g2", next.getBundleExtra("bundle")!!.getString("good_id"))
    }
}
