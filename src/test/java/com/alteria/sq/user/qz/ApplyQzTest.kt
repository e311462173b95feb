/*
 * Applies to become a leader for community c2. The screen loads the fee for that community's city.
 * A ten-digit phone number is refused with a toast and creates no fee order. An eleven-digit
 * number creates an unpaid fee order in LeaderApi and closes the screen.
 */
package com.alteria.sq.user.qz

import android.widget.TextView
import backend.LeaderApi
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.user.R
import com.alteria.sq.user.ui.activity.community.ApplyQzActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApplyQzTest {

    /** The fee of the community's city is shown; a wrong number gets the form's answer, a right one an application. */
    @Test
    fun applyWithWrongThenRightPhoneNumber() {
        val user = Session.login(Session.user("申请人", community = "c2"))
        val apply = Robolectric.buildActivity(ApplyQzActivity::class.java).setup().get()
        // The fee arrives after the screen opens and is shown with two decimals.
        Await.until("leader fee") { apply.findViewById<TextView>(R.id.tvPrice).text.toString() == "199.00" }
        assertEquals("翠湖山庄", apply.findViewById<TextView>(R.id.tvCommunityName).text.toString())

        apply.findViewById<TextView>(R.id.etQzFullName).text = "张三"
        apply.findViewById<TextView>(R.id.etQzPhoneNumber).text = "1381234567"
        apply.findViewById<android.view.View>(R.id.ivApplyQz).performClick()
        assertEquals(apply.getString(R.string.user_input_phone_number_error), ShadowToast.getTextOfLatestToast())
        // feeOrders may hold orders of other users, so only this user's orders are checked for
        // absence.
        assertTrue(LeaderApi.feeOrders.values.none { it.userId == user.id })

        apply.findViewById<TextView>(R.id.etQzPhoneNumber).text = "13812345678"
        apply.findViewById<android.view.View>(R.id.ivApplyQz).performClick()
        Await.until("application sent") { apply.isFinishing }
        assertEquals(apply.getString(R.string.user_zm_apply_success), ShadowToast.getTextOfLatestToast())
        val order = LeaderApi.feeOrders.values.single { it.userId == user.id }
        // paid is false: applying records the fee order, it does not pay it.
        assertEquals(listOf("c2", "张三", "13812345678", "199.00", false), listOf(order.communityId, order.fullName, order.phone, order.amount, order.paid))
    }
}
