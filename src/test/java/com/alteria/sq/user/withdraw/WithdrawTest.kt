/*
 * Drives WithdrawActivity for a logged-in leader, reading and writing the bound Alipay account and
 * the stored withdrawals straight through LeaderApi's maps. The first test checks a refused
 * amount, the fill-all button, and a successful withdrawal whose notice closes the screen on OK.
 * The second checks that without a bound account the screen asks to bind one, and that nothing is
 * withdrawn.
 */
package com.alteria.sq.user.withdraw

import android.view.View
import android.widget.TextView
import backend.LeaderApi
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.qz.Leader
import com.alteria.sq.user.ui.activity.withdraw.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /** With a bound Alipay account, an amount over the balance is refused and one within it is paid out. */
    @Test
    fun overTheBalanceIsRefusedWithinItIsWithdrawn() {
        val leader = Leader.login("提现团长")
        // bound earlier through Alipay's sign-in (not available here)
        LeaderApi.alipay[leader.id] = LeaderApi.Alipay("138****5678", "团长本人")
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        // The account shows only after the screen has loaded it, so the test waits for it before
        // typing an amount.
        Await.until("the account") { "138****5678" in Windows.text(withdraw, R.id.tvZfbInfo) }

        withdraw.findViewById<TextView>(R.id.etAmount).text = "72.51"
        withdraw.findViewById<View>(R.id.btnWithdrawal).performClick()
        // 72.51 is one cent above the 72.50 that tvAll fills in below. The toast is read right
        // after the click, with no wait.
        assertEquals(withdraw.getString(R.string.user_account_money_error), ShadowToast.getTextOfLatestToast())

        withdraw.findViewById<View>(R.id.tvAll).performClick()
        assertEquals("72.50", Windows.text(withdraw, R.id.etAmount))
        withdraw.findViewById<TextView>(R.id.etAmount).text = "50"
        withdraw.findViewById<View>(R.id.btnWithdrawal).performClick()
        Await.until("success notice") { withdraw.getString(R.string.user_withdraw_money_success_msg) in Windows.texts() }
        Windows.click(com.alteria.sq.good.R.id.comm_btnOk)
        assertTrue(withdraw.isFinishing)
        // single() fails unless exactly one withdrawal was stored, so the refused 72.51 left no
        // record. The stored amount is written with two decimals, as 50.00.
        assertEquals("50.00", LeaderApi.withdrawals[leader.id]!!.single().getString("amount"))
    }

    /** With no Alipay account bound, withdrawing first asks to bind one (Alipay's sign-in is not available here). */
    @Test
    fun withoutAnAccountWithdrawingAsksToBindOne() {
        val leader = Leader.login("未绑定团长")
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        withdraw.findViewById<TextView>(R.id.etAmount).text = "10"
        withdraw.findViewById<View>(R.id.btnWithdrawal).performClick()
        assertTrue(withdraw.getString(R.string.user_binding_zfb_message) in Windows.texts())
        Windows.click(com.alteria.sq.good.R.id.comm_btnCancel)
        // userWithdrawal creates the user's list only after all its checks pass, so a null entry
        // shows that no withdrawal was stored for this leader.
        assertEquals(null, LeaderApi.withdrawals[leader.id])
    }
}
