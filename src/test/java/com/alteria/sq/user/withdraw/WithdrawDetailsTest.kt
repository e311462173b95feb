/*
 * Checks that the withdrawal records screen lists a leader's withdrawals. Three withdrawals are
 * requested straight through Session.call before the screen is built, and its list is then read
 * row by row. LeaderApi's userWithdrawal inserts each new record at the head of the user's list,
 * which gives the newest-first order asserted here.
 */
package com.alteria.sq.user.withdraw

import androidx.recyclerview.widget.RecyclerView
import backend.LeaderApi
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.qz.Leader
import com.alteria.sq.user.ui.activity.withdraw.WithdrawDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawDetailsTest {

    /** The records list each withdrawal, newest first; one over the balance left none. */
    @Test
    fun recordsListTheWithdrawals() {
        val leader = Leader.login("提现团长")
        // The cardId sent must equal this account's bindId; otherwise userWithdrawal refuses with
        // 3040 and stores nothing.
        val account = LeaderApi.Alipay("138****5678", "团长本人").also { LeaderApi.alipay[leader.id] = it }
        for (amount in listOf("12.5", "20", "60"))
            Session.call(leader, "user/userWithdrawal", mapOf("amount" to amount, "cardId" to account.bindId))
        val details = Robolectric.buildActivity(WithdrawDetailsActivity::class.java).setup().get()
        val records = details.findViewById<RecyclerView>(R.id.rvList)
        // Two rows, not three: after 12.5 and 20 the remaining balance is below 60. userWithdrawal
        // therefore refuses the third request (amount above balance, 3042) without storing a
        // record.
        Await.until("records") { Windows.rows(records).size == 2 }
        // The expected texts are the orderDesc and the two-decimal amount that userWithdrawal
        // stores. The first row is the 20 withdrawal, the later of the two stored.
        assertEquals(listOf("提现到支付宝", "20.00"), Windows.rows(records)[0].let { listOf(it[0], it[2]) })
        assertEquals("12.50", Windows.rows(records)[1][2])
    }
}
