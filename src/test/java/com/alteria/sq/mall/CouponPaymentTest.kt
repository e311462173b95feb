/*
 * Opens the details for coupon 2001 directly by intent, taps Buy, and fills in the payment form
 * that opens. Validation is checked before any order exists: first a missing name, then a
 * ten-digit phone. With a valid phone and two extra units, the order found in MallApi.orders is
 * checked and then marked paid. A pay answer with errCode 0 is then fed through
 * WXPayEntryActivity, after which the payment screen finishes and opens the order's details.
 */
package com.alteria.sq.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.MallApi
import backend.Store
import com.alteria.sq.android.wxapi.WXPayEntryActivity
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.coupon.CouponPaymentActivity
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Buy coupons. */
@RunWith(RobolectricTestRunner::class)
class CouponPaymentTest {

    @Test
    fun aWrongPhoneIsRefusedAndAGoodOneOrdersTheCoupons() {
        val buyer = Session.login(Session.user(community = "c1"))
        val intent = Intent(RuntimeEnvironment.getApplication(), CouponDetailsActivity::class.java)
            .putExtra("bundle", Bundle().apply { putString("coupon_id", "2001") })
        val details = Robolectric.buildActivity(CouponDetailsActivity::class.java, intent).setup().get()
        Await.until("the coupon") { "喜茶 30元代金券" in Windows.texts(details.window.decorView) }
        details.findViewById<View>(R.id.btnBuy).performClick()
        val pay = Windows.next(CouponPaymentActivity::class.java)
        // The form is used only after the pre-order answer has filled the points line.
        Await.until("the pre-order") { pay.findViewById<TextView>(R.id.tvJf).text == "不使用积分" }
        val confirm = pay.findViewById<View>(R.id.btnConfirmBuy)

        confirm.performClick()
        assertEquals("请输入使用人姓名", ShadowToast.getTextOfLatestToast())
        pay.findViewById<EditText>(R.id.etFullName).setText("李雷")
        pay.findViewById<EditText>(R.id.etPhoneNumber).setText("1391234567")
        confirm.performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        // Both refusals happen on the screen itself, so this buyer still has no order.
        assertEquals(0, MallApi.orders.values.count { it.userId == buyer.id })

        pay.findViewById<EditText>(R.id.etPhoneNumber).setText("13912345678")
        // Two taps raise the count from 1 to 3.
        repeat(2) { pay.findViewById<View>(R.id.tvAdd).performClick() }
        // 3 × 19.90 = 59.70.
        assertEquals("59.70", pay.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        confirm.performClick()
        var order: MallApi.Order? = null
        // Polls until an order of this buyer appears, reading the map while holding the lock on
        // the Store class.
        Await.until("the order") { order = synchronized(Store::class.java) { MallApi.orders.values.firstOrNull { it.userId == buyer.id } }; order != null }
        Shop.answered()
        assertEquals(listOf<Any>(3, "3001", "13912345678", "李雷", MallApi.UNPAID),
            order!!.run { listOf(count, skuId, phone, consignee, payStatus) })

        // Marked paid first, so the order is already paid when the pay answer is handled.
        MallApi.paid(order!!.orderNum)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, Shop.weChatAnswer(PayResp().apply { errCode = 0 })).setup()
        Await.until("the order's details") { pay.isFinishing }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        // The payment screen passes order type 2 to the order details for this coupon order.
        assertEquals(2, next.getBundleExtra("bundle")!!.getInt("order_type"))
    }
}
