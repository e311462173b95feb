/*
 * Tests the leader-fee pay screen against the backend's fee orders. Each test first puts a
 * FeeOrder into LeaderApi.feeOrders, then opens PayQzOrderActivity through its ARouter route with
 * that order's number. It then reads either the order's fields, which the backend changes when a
 * pay request arrives, or the notices the screen shows. An order only becomes paid when a test
 * sets paid itself, because orders/leaderOrderPay records the pay type but never marks an order
 * paid.
 */
package com.alteria.sq.user.qz

import android.view.View
import backend.LeaderApi
import backend.Store
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.ui.activity.community.PayQzOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayQzOrderTest {

    /** The pay screen as a leader-fee message opens it (its route, read by its injector). */
    private fun open(user: Store.User, orderNo: String): PayQzOrderActivity {
        // Under Robolectric navigation() only records the started intent with its three extras.
        // The activity is then built from that intent, and setup() runs it up to the resumed
        // state.
        ARouter.getInstance().build("/user/payQzOrder").withString("community_id", user.communityId)
            .withString("order_no", orderNo).withString("qz_price", "99.00").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PayQzOrderActivity::class.java, intent).setup().get()
    }

    /**
     * The order number is fixed per user, QZ- followed by the user's id, and the amount equals the
     * 99.00 that open() passes as qz_price. leaderOrderPay finds the order only through feeOrders,
     * and it also needs the community id sent by the screen to equal user.communityId, or it
     * answers 3010.
     */
    private fun feeOrder(user: Store.User) =
        LeaderApi.FeeOrder("QZ-${user.id}", user.id, user.communityId, "99.00").also { LeaderApi.feeOrders[it.orderNo] = it }

    /** Paying by WeChat sends the order to WeChat, which can't pay here: the fee stays unpaid. */
    @Test
    fun payingByWeChatLeavesTheFeeUnpaid() {
        val user = Session.login(Session.user("缴费人", community = "c3"))
        val order = feeOrder(user)
        val pay = open(user, order.orderNo)
        assertEquals("99.00", Windows.text(pay, R.id.user_tvAmount))

        pay.findViewById<View>(R.id.user_btnPayNow).performClick()
        // leaderOrderPay copies payType from the request, so a value of 1 shows that a WeChat pay
        // request reached the backend. Because that route never sets paid, the fee stays unpaid.
        Await.until("the pay request") { order.payType == 1 }
        assertFalse(order.paid)
        assertFalse(pay.isFinishing)
        assertFalse(pay.getString(R.string.user_become_qz_msg) in Windows.texts())
    }

    /** A paid order (the payment provider's word, set here) or a missing one is not offered again. */
    @Test
    fun paidOrMissingOrderClosesTheScreen() {
        val user = Session.login(Session.user("缴费人", community = "c3"))
        val order = feeOrder(user)
        // Setting paid directly is the only way an order becomes paid, since leaderOrderPay never
        // sets it.
        order.paid = true
        val paid = open(user, order.orderNo)
        Await.until("paid notice") { paid.getString(R.string.user_qz_order_payment_msg) in Windows.texts() }
        Windows.click(com.alteria.sq.good.R.id.comm_btnOk)
        assertTrue(paid.isFinishing)

        // No FeeOrder has the number QZ-none, so the backend treats it as unknown.
        // getApplyOrderStatus answers payStatus 2 for it, and leaderOrderPay answers error 3010.
        val missing = open(user, "QZ-none")
        Await.until("missing notice") { missing.getString(R.string.user_qz_order_not_exist_msg) in Windows.texts() }
    }
}
