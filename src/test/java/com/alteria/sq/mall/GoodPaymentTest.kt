/*
 * Tests the order confirmation screen for good g1 and the payment answers that follow it.
 * orderScreen logs in a buyer of a leader's community, runs an optional setup on that buyer, opens
 * the details screen, presses buy and waits for the pre-order to fill the points line, so every
 * test starts with 29.90 to pay. placedOrder then finds the order that the confirm button created
 * in MallApi's store, matched by the buyer's id. WeChat's reply is fed in by building
 * WXPayEntryActivity with Shop.weChatAnswer, and Alipay's reply is read from the toast it leaves.
 */
package com.alteria.sq.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import backend.MallApi
import backend.Store
import com.alteria.sq.android.wxapi.WXPayEntryActivity
import com.alteria.sq.chat.ui.activity.PaymentMsgActivity
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodPaymentActivity
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Confirm and pay a goods order (WXPayEntryActivity brings WeChat's answer). */
@RunWith(RobolectricTestRunner::class)
class GoodPaymentTest {

    /**
     * Set by orderScreen and read by placedOrder and the points test; a test that reads it without
     * calling orderScreen first gets Kotlin's uninitialized-property exception.
     */
    private lateinit var buyer: Store.User

    /** The order screen of g1, reached as a buyer does: the good's details, then "buy". */
    private fun orderScreen(before: (Store.User) -> Unit = {}): GoodPaymentActivity {
        val leader = Session.user("团长", leader = true)
        buyer = Session.login(Session.user(community = leader.communityId))
        // Runs before any screen opens, so orders made here already count toward the points the
        // pre-order offers.
        before(buyer)
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity::class.java)
            .putExtra("bundle", Bundle().apply { putString("good_id", "g1") })
        val details = Robolectric.buildActivity(GoodDetailsActivity::class.java, intent).setup().get()
        Await.until("the good") { "赣南脐橙 5斤装" in Windows.texts(details.window.decorView) }
        details.findViewById<View>(R.id.btnBuy).performClick()
        val pay = Windows.next(GoodPaymentActivity::class.java)
        // The points line stays empty until the pre-order answer arrives, so its text marks that
        // the screen has loaded.
        Await.until("the pre-order") { pay.findViewById<TextView>(R.id.tvJf).text.isNotEmpty() }
        assertEquals("29.90", pay.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        return pay
    }

    private fun placedOrder(): MallApi.Order {
        var order: MallApi.Order? = null
        // The store is read under a lock on the Store class, as the other tests do around MallApi
        // reads. firstOrNull returns the buyer's first order, so a buyer who already had an order
        // would get the older one back.
        Await.until("the order") { order = synchronized(Store::class.java) { MallApi.orders.values.firstOrNull { it.userId == buyer.id } }; order != null }
        // Also waits for the loading dialog to go before the order is returned.
        Shop.answered()
        return order!!
    }

    @Test
    fun weChatPayLeavesTheOrderUnpaidUntilWeChatReportsItPaid() {
        val pay = orderScreen()
        assertEquals("不使用积分", pay.findViewById<TextView>(R.id.tvJf).text.toString())
        Windows.tap(pay.findViewById(R.id.btnConfirmBuy))
        val order = placedOrder()
        // payType 1 is the way the screen starts with; the Alipay test expects 2 after switching.
        assertEquals(listOf(MallApi.UNPAID, 1), listOf(order.payStatus, order.payType))
        // WeChat is not installed: nothing answers, the order stays unpaid and the screen stays
        assertFalse(pay.isFinishing)
        assertNull(shadowOf(pay).nextStartedActivity)

        // The order is set paid before the answer is delivered, so anything the app asks the
        // server after errCode 0 finds it paid.
        MallApi.paid(order.orderNum) // the payment platform's notice, as if WeChat had paid
        // errCode 0 is the SDK's success code; building the entry activity hands it the intent the
        // way WeChat would.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, Shop.weChatAnswer(PayResp().apply { errCode = 0 })).setup()
        // The payment screen finishes only once it has taken WeChat's answer and started the order
        // details.
        Await.until("the order's details") { pay.isFinishing }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(order.orderNum, next.getBundleExtra("bundle")!!.getString("order_id"))
        // order_type 1 marks a goods order, the same value the other tests put in their bundles.
        assertEquals(1, next.getBundleExtra("bundle")!!.getInt("order_type"))
        // the payment message reaches the buyer's payment messages
        val messages = Robolectric.buildActivity(PaymentMsgActivity::class.java).setup().get()
        Windows.row(messages.findViewById(com.alteria.sq.chat.R.id.chat_rvMsgList), "赣南脐橙 5斤装")
        assertTrue(Windows.texts(messages.window.decorView).containsAll(listOf("支付成功", "29.90", order.orderNum)))
    }

    @Test
    fun pointsTakeMoneyOffTheOrder() {
        // A coupon order (type 2) is placed before the screens open; by the note, 168 points are
        // held, yet only 100 are offered, worth 1.00, and the remaining 68 are not offered.
        val pay = orderScreen { Shop.order(it, 2, "2005", "3006") } // paid 168.00: 168 points
        assertEquals("可用100积分抵扣1.00元", pay.findViewById<TextView>(R.id.tvJf).text.toString())
        pay.findViewById<View>(R.id.ivUseJf).performClick()
        Windows.tap(pay.findViewById(R.id.btnConfirmBuy))
        // Two orders for this buyer: the coupon order from the setup and the new goods order.
        Await.until("the order") { synchronized(Store::class.java) { MallApi.orders.values.count { it.userId == buyer.id } } == 2 }
        // integral holds the points used, so 100 points divided by 100 gives 1; integer division
        // would also give 1 for any value from 100 to 199.
        assertEquals(1, MallApi.orders.values.last { it.userId == buyer.id }.integral / 100)
    }

    @Test
    fun alipayAnswersUnpaid() {
        val pay = orderScreen()
        // Opens the payment way chooser; rlZfb picks Alipay and btnOk confirms it, both looked up
        // across windows rather than inside pay.
        Windows.tap(pay.findViewById(R.id.rlPaymentWay))
        Windows.view<View>(R.id.rlZfb).performClick()
        Windows.view<View>(R.id.btnOk).performClick()
        assertEquals("支付宝支付", pay.findViewById<TextView>(R.id.tvPaymentWay).text.toString())
        Windows.tap(pay.findViewById(R.id.btnConfirmBuy))
        assertEquals(2, placedOrder().payType)
        // Alipay's answer comes as the failure toast; afterwards the order is still unpaid and the
        // screen is still open.
        Await.until("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "订单支付失败" }
        assertEquals(MallApi.UNPAID, placedOrder().payStatus)
        assertFalse(pay.isFinishing)
    }

    @Test
    fun weChatFailureIsShown() {
        val pay = orderScreen()
        Windows.tap(pay.findViewById(R.id.btnConfirmBuy))
        placedOrder()
        // The failure text awaited below is built from both errCode -2 and errStr.
        Robolectric.buildActivity(WXPayEntryActivity::class.java,
            Shop.weChatAnswer(PayResp().apply { errCode = -2; errStr = "用户取消" })).setup()
        Await.until("the failure") { "微信支付失败（-2）用户取消" in Windows.texts() }
        assertFalse(pay.isFinishing)
    }
}
