/*
 * Collects WxPaymentEvents from the default EventBus while WXPayEntryActivity is started with
 * responses built by Shop.weChatAnswer. A cancelled pay response must close the screen and yield
 * exactly one unsuccessful event carrying its code and message. A login response must also close
 * the screen but add no event. Unregistering in finally keeps this object off the shared bus for
 * later tests.
 */
package com.alteria.sq.android.wxapi

import com.alteria.sq.eventbus.mall.WxPaymentEvent
import com.alteria.sq.mall.Shop
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat's answer to a pay request reaches the paying screen as a WxPaymentEvent. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    /**
     * Filled by onEvent; with the default posting thread mode, events posted on this thread are
     * recorded before the post returns.
     */
    private val events = mutableListOf<WxPaymentEvent>()

    /**
     * EventBus finds this handler through the annotation once the test registers.
     */
    @Subscribe
    fun onEvent(event: WxPaymentEvent) {
        events.add(event)
    }

    @Test
    fun onlyPayAnswersArePassedOnAndTheScreenAlwaysCloses() {
        EventBus.getDefault().register(this)
        try {
            val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java,
                Shop.weChatAnswer(PayResp().apply { errCode = -2; errStr = "用户取消" })).setup().get()
            assertTrue(pay.isFinishing)
            assertEquals(listOf(-2 to "用户取消"), events.map { it.errorCode to it.errorMsg })
            // single() also fails unless exactly one event arrived.
            assertEquals(false, events.single().isPaySuccess)

            val login = Robolectric.buildActivity(WXPayEntryActivity::class.java, Shop.weChatAnswer(SendAuth.Resp())).setup().get()
            assertTrue(login.isFinishing)
            // Still one event: the auth response posted nothing.
            assertEquals(1, events.size)
        } finally {
            // Runs even when an assertion fails.
            EventBus.getDefault().unregister(this)
        }
    }
}
