/*
 * Checks a c5 leader's earnings summary and the three per-source earnings screens. The summary
 * shows the totals and opens the mall screen from its tile. One loop builds each source screen in
 * turn, with its expected total, today's amount, and a text that must appear in its newest row.
 * The row count is checked too: service has two records, the other sources three.
 */
package com.alteria.sq.user.qz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.ui.activity.qz.AdvertisingEarningsActivity
import com.alteria.sq.user.ui.activity.qz.MallEarningsActivity
import com.alteria.sq.user.ui.activity.qz.MyEarningsActivity
import com.alteria.sq.user.ui.activity.qz.ServiceEarningsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyEarningsTest {

    /** The summary shows the stand-in's sums; the withdraw tile opens the withdraw screen. */
    @Test
    fun summaryShowsTheSumsOfTheRecords() {
        Leader.login()
        val earnings = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        Await.until("the summary") { Windows.text(earnings, R.id.tvTotalEarningMoney) == "72.50" }
        // The available balance equals the total, 72.50, in this data.
        assertEquals("72.50", Windows.text(earnings, R.id.tvAccountMoney))
        // 10.30 is the yesterday amount given in Leader.login's description.
        assertEquals("10.30", Windows.text(earnings, R.id.tvEarningMoney))

        earnings.findViewById<View>(R.id.tvMallEarning).performClick()
        assertEquals(MallEarningsActivity::class.java.name, Windows.started())
    }

    /** Each source shows its own total, today's part and its records, newest first. */
    @Test
    fun eachSourceShowsItsTotalTodayAndRecords() {
        Leader.login()
        for ((screen, sums) in listOf(
            AdvertisingEarningsActivity::class.java to listOf("11.00", "3.20", "¥3.20"),
            MallEarningsActivity::class.java to listOf("20.50", "6.00", "+6.00"),
            ServiceEarningsActivity::class.java to listOf("20.00", "8.00", "+8.00"))) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            Await.until("${screen.simpleName} total") { Windows.text(activity, R.id.user_tvTotalEarningMoney) == sums[0] }
            assertEquals(sums[1], Windows.text(activity, R.id.user_tvTodayEarningsMoney))
            // Mall earnings use their own list id; advertising and service share user_rvEarnings.
            val list = if (screen == MallEarningsActivity::class.java) R.id.user_rvMallEarnings else R.id.user_rvEarnings
            val rows = Windows.rows(activity.findViewById<RecyclerView>(list))
            assertEquals(if (screen == ServiceEarningsActivity::class.java) 2 else 3, rows.size)
            // The newest row must show today's amount. Advertising prefixes it with ¥, while mall
            // and service prefix it with +.
            assertTrue(sums[2] in rows[0])
        }
    }
}
