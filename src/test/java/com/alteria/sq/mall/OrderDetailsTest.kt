/*
 * Tests the order details screen for a g1 goods order. details places the order for a buyer of a
 * leader's community and marks it paid unless told not to. It then logs in as the buyer or the
 * leader, opens the screen with the same bundle the order list sends, and waits for the order
 * number. order gets the MallApi record back from the number shown on screen. The tests check what
 * each viewer sees, copying the number, contacting the other side and asking for a refund.
 */
package com.alteria.sq.mall

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import backend.MallApi
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An order's details, a refund. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {

    /** A goods order of a buyer in a leader's community, paid when [paid]; its details opened as the order list opens them. */
    private fun details(paid: Boolean = true, asLeader: Boolean = false): OrderDetailsActivity {
        val leader = Session.user("团长", leader = true)
        val buyer = Session.user(community = leader.communityId)
        // With paid false the order stays as created, since Shop.order calls MallApi.paid only
        // when paid is set.
        val order = Shop.order(buyer, 1, "g1", paid = paid)
        // The order was placed with the buyer's own credentials through Session.call, so the
        // viewer can be chosen afterwards.
        Session.login(if (asLeader) leader else buyer)
        // order_type 1 marks a goods order; order_manager follows asLeader, matching how the
        // management list opens it.
        val bundle = Bundle().apply { putString("order_id", order); putInt("order_type", 1); putBoolean("order_manager", asLeader) }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java).putExtra("bundle", bundle)
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
        // The number line shows the label followed by the order number; seeing it marks that the
        // details have loaded.
        Await.until("the order") { "订单编号：$order" in texts(details) }
        return details
    }

    private fun texts(activity: OrderDetailsActivity) = Windows.texts(activity.window.decorView)

    /**
     * Takes the text after the full-width colon as the order number and looks it up; single fails
     * unless the number view holds exactly one text, and !! fails for an unknown number.
     */
    private fun order(details: OrderDetailsActivity) = MallApi.orders[Windows.texts(details.findViewById(R.id.tvOrderNumber)).single().substringAfter("：")]!!

    @Test
    fun aPaidOrderShowsItsWriteOffCodeAndCopiesItsNumber() {
        val details = details()
        val order = order(details)
        // The order was created with payType 1, so its payment way reads as WeChat.
        assertTrue(texts(details).containsAll(listOf("订单已购买", "核销码：${order.verifyCode}", "支付方式：微信支付", "29.90", "联系团长", "退款")))
        details.findViewById<View>(R.id.ivCopy).performClick()
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(order.orderNum, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anUnpaidOrderShowsNoStatusAndNoRefund() {
        val details = details(paid = false)
        assertFalse("退款" in texts(details))
        // The code label appears even when the order is unpaid, but the bought status does not.
        assertTrue("核销码：" in texts(details) && "订单已购买" !in texts(details))
    }

    @Test
    fun theLeaderSeesTheBuyersOrderWithoutItsCodeAndContactsTheBuyer() {
        val details = details(asLeader = true)
        assertFalse(texts(details).any { it.startsWith("核销码") })
        // For the leader the button reads 联系买家, and the chat it opens takes the buyer's user id as
        // chatting_id.
        details.findViewById<View>(R.id.btnContactQz).performClick()
        assertEquals("联系买家", Windows.texts(details.findViewById(R.id.btnContactQz)).single())
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(order(details).userId, chat.getStringExtra("chatting_id"))
    }

    @Test
    fun aRefundHidesTheButtonAndWaitsForTheMoney() {
        val details = details()
        details.findViewById<View>(R.id.mall_tvRefundMoney).performClick()
        // The test waits for the confirmation question; after it, the button is expected gone and
        // the order already REFUNDED with refundStatus REFUNDING.
        Await.until("the refund's answer") { "确定申请退款吗？" in Windows.texts() }
        assertEquals(View.GONE, details.findViewById<View>(R.id.mall_tvRefundMoney).visibility)
        assertEquals(listOf<Any>(MallApi.REFUNDED, "REFUNDING"), order(details).run { listOf(payStatus, refundStatus) })
    }
}
