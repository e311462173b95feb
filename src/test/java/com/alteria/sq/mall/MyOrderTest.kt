/*
 * Tests the orders screen opened from the Mine tab, for a buyer and for a leader. The screen holds
 * one OrderTypeFragment per order type, each with one OrderListFragment per status tab. page and
 * list find these by their order_type and order_status arguments, so a list can only be reached
 * once the matching fragments exist. Orders are placed beforehand through Shop.order, and each row
 * tap is checked by the bundle of the details intent it starts.
 */
package com.alteria.sq.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.mall.ui.activity.order.MyOrderActivity
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.mall.ui.fragment.order.OrderListFragment
import com.alteria.sq.mall.ui.fragment.order.OrderTypeFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My orders, and the leader's order management. */
@RunWith(RobolectricTestRunner::class)
class MyOrderTest {

    /** The orders screen, opened from the Mine tab's item [name]. */
    private fun openFromMine(name: String): MyOrderActivity {
        // The Mine tab is index 4, with fragment tag f4; its items are split between a community
        // list and a user list, so both are searched.
        val mine = Windows.main(4).supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        val lists = listOf(R.id.user_rvCommunity, R.id.user_rvUser).map { mine.findViewById<RecyclerView>(it) }
        // firstNotNullOf takes the first list holding a row whose texts include name, and throws
        // NoSuchElementException when neither list has one.
        Windows.tap(lists.firstNotNullOf { list -> Windows.rowViews(list).firstOrNull { name in Windows.texts(it) } })
        return Windows.next(MyOrderActivity::class.java)
    }

    /** The list of orders of a type (1 goods, 2 coupons) and a status tab (0 all, 2 bought, 4 written off, 5 refunded). */
    private fun list(orders: MyOrderActivity, type: Int, status: Int): RecyclerView =
        page(orders, type).childFragmentManager.fragments.filterIsInstance<OrderListFragment>().first { it.requireArguments().getInt("order_status") == status }
            .requireView().findViewById(R.id.rvOrderList)

    /**
     * first throws NoSuchElementException when no attached page has that type; the tests tap
     * llGood before asking for type 1.
     */
    private fun page(orders: MyOrderActivity, type: Int) =
        orders.supportFragmentManager.fragments.filterIsInstance<OrderTypeFragment>().first { it.requireArguments().getInt("order_type") == type }

    @Test
    fun myOrdersByTypeAndStatus() {
        val leader = Session.user("团长", leader = true)
        val buyer = Session.login(Session.user(community = leader.communityId))
        // One coupon order, then two g1 orders of which only the first is paid; the unpaid one
        // shows in the all tab but not under bought.
        Shop.order(buyer, 2, "2002", "3003")
        val paid = Shop.order(buyer, 1, "g1")
        Shop.order(buyer, 1, "g1", paid = false)
        val orders = openFromMine("我的订单")
        assertEquals("我的订单", Windows.texts(orders.window.decorView).first())
        Windows.row(list(orders, 2, 0), "面包新语 下午茶券 下午茶") // coupon orders first
        orders.findViewById<View>(R.id.llGood).performClick()
        val goods = list(orders, 1, 0)
        Windows.row(goods, "赣南脐橙 5斤装")
        Await.until("both goods orders") { goods.adapter!!.itemCount == 2 } // the unpaid one too
        page(orders, 1).requireView().findViewById<View>(R.id.tvHasBuy).performClick()
        val bought = list(orders, 1, 2)
        Windows.row(bought, "赣南脐橙 5斤装").performClick()
        // Only the paid g1 order is in the bought tab, status 2.
        assertEquals(1, bought.adapter!!.itemCount)
        val next = shadowOf(orders).nextStartedActivity.getBundleExtra("bundle")!!
        // A buyer's tap opens the details with order_manager false; the leader test expects true.
        assertEquals(listOf<Any>(paid, 1, false), listOf(next.getString("order_id")!!, next.getInt("order_type"), next.getBoolean("order_manager")))
    }

    @Test
    fun theLeaderManagesTheCommunitysOrders() {
        val leader = Session.user("团长", leader = true)
        // The order is placed with the credentials of a new buyer in the leader's community, and
        // only then does the leader log in.
        val order = Shop.order(Session.user("买家", community = leader.communityId), 1, "g1")
        Session.login(leader)
        val orders = openFromMine("订单管理")
        assertTrue("订单管理" in Windows.texts(orders.window.decorView))
        orders.findViewById<View>(R.id.llGood).performClick()
        Windows.row(list(orders, 1, 0), "赣南脐橙 5斤装").performClick()
        val next = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(order, next.getBundleExtra("bundle")!!.getString("order_id"))
        // order_manager true is the flag OrderDetailsTest sets when it opens the leader's view.
        assertTrue(next.getBundleExtra("bundle")!!.getBoolean("order_manager"))
    }
}
