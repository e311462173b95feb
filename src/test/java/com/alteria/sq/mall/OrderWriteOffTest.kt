/*
 * Tests how the leader writes off an order. A paid g1 order is placed for a buyer in the leader's
 * community, then the leader opens the write-off screen and enters that order's verify code. The
 * confirm button stays disabled until the code is entered. A valid code moves the order to
 * WRITTEN_OFF, and a used one ends in the already-written-off toast, which carries an error code.
 */
package com.alteria.sq.mall

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.MallApi
import com.alteria.sq.mall.ui.activity.order.OrderWriteOffActivity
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
import org.robolectric.shadows.ShadowToast

/** The leader writes an order off by its code. */
@RunWith(RobolectricTestRunner::class)
class OrderWriteOffTest {

    @Test
    fun theLeaderWritesOffAPaidOrderByItsCode() {
        val leader = Session.user("团长", leader = true)
        // Shop.order returns the order number, which is the key into MallApi.orders; keeping the
        // record lets the test see its status change later.
        val order = MallApi.orders[Shop.order(Session.user(community = leader.communityId), 1, "g1")]!!
        Session.login(leader)
        val mine = Windows.main(4).supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        Windows.tap(Windows.row(mine.findViewById<RecyclerView>(R.id.user_rvCommunity), "订单核销"))
        val writeOff = Windows.next(OrderWriteOffActivity::class.java)
        val ok = writeOff.findViewById<View>(R.id.btnOk)
        // The button starts disabled and is enabled once the field holds the code.
        assertFalse(ok.isEnabled)
        writeOff.findViewById<EditText>(R.id.etHxCode).setText(order.verifyCode)
        assertTrue(ok.isEnabled)
        ok.performClick()
        Await.until("the answer") { "核销成功" in Windows.texts() }
        // The same record object is read after the answer, so the status set by the write-off
        // shows here.
        assertEquals(MallApi.WRITTEN_OFF, order.payStatus)
    }

    @Test
    fun anUnknownOrUsedCodeGetsTheAnswer() {
        val leader = Session.user("团长", leader = true)
        val order = MallApi.orders[Shop.order(Session.user(community = leader.communityId), 1, "g1")]!!
        // Setting the status directly makes the code already used, without going through a first
        // write-off.
        order.payStatus = MallApi.WRITTEN_OFF
        Session.login(leader)
        // Built directly here, rather than reached from the Mine tab as in the test above.
        val writeOff = Robolectric.buildActivity(OrderWriteOffActivity::class.java).setup().get()
        // a used code; an unknown one takes the same path in the app, only the stand-in's answer differs
        writeOff.findViewById<EditText>(R.id.etHxCode).setText(order.verifyCode)
        writeOff.findViewById<View>(R.id.btnOk).performClick()
        // Only the prefix is matched, because an error code in brackets follows it.
        Await.until("该订单已核销") { ShadowToast.getTextOfLatestToast()?.startsWith("该订单已核销（错误码") == true }
    }
}
