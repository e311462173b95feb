/*
 * Checks the mentorship earnings screen as a leader of c5: its two totals, the funding-records
 * fragment that pages on load-more, and the apprentice fragment that reloads on refresh. addPupil
 * posts to user/addPupil through Session.call with fixed address fields. This lets the test add an
 * apprentice while the screen is open and see it only after a refresh.
 */
package com.alteria.sq.user.qz

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.ui.activity.qz.MentorShipEarningsActivity
import com.alteria.sq.user.ui.fragment.st.StFundingDetailsFragment
import com.alteria.sq.user.ui.fragment.st.StShipFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MentorshipTest {

    private fun addPupil(master: Store.User, name: String, phone: String) = Session.call(master, "user/addPupil", mapOf(
        "province" to "广东省", "city" to "广州市", "area" to "天河区", "community" to "阳光水岸", "address" to "天河北路200号",
        "position" to "113.3321,23.1423", "fullName" to name, "phone" to phone))

    /** Mentorship income totals, its records paged on scroll, and the apprentices reloaded on refresh. */
    @Test
    fun fundingPagesOnScrollAndApprenticesReloadOnRefresh() {
        val master = Leader.login("师傅")
        addPupil(master, "徒弟甲", "13700001091")
        val st = Robolectric.buildActivity(MentorShipEarningsActivity::class.java).setup().get()
        Await.until("mentorship income") { Windows.text(st, R.id.user_tvTotalEarningMoney) == "21.00" }
        assertEquals("3.00", Windows.text(st, R.id.user_tvTodayEarningsMoney))

        val funding = st.supportFragmentManager.fragments.first { it is StFundingDetailsFragment }.requireView()
        val records = funding.findViewById<RecyclerView>(R.id.user_RvFundingDetails)
        // The first page holds 20 records, and load-more adds one, giving 21. So a page is 20
        // records and the data has 21.
        Await.until("first page") { Windows.rows(records).size == 20 }
        Leader.pull(funding.findViewById(R.id.user_refreshLayout), loadMore = true)
        Await.until("second page") { Windows.rows(records).size == 21 }

        st.findViewById<View>(R.id.user_llMyApprentice).performClick()
        // More than one StShipFragment can be present; the one whose type argument is 1 holds the
        // apprentice list.
        val ship = st.supportFragmentManager.fragments.first { it is StShipFragment && it.arguments?.getInt("type") == 1 }.requireView()
        val apprentices = ship.findViewById<RecyclerView>(R.id.rvList)
        // Only the first two texts of each row, the name and the community, are compared.
        Await.until("apprentices") { Windows.rows(apprentices).map { it.take(2) } == listOf(listOf("徒弟甲", "阳光水岸")) }
        addPupil(master, "徒弟乙", "13700001092")
        // The second apprentice was added after the list loaded, so it appears only when the
        // refresh fetches again.
        Leader.pull(ship.findViewById(R.id.user_refreshLayout))
        Await.until("reloaded apprentices") { Windows.rows(apprentices).map { it.first() } == listOf("徒弟甲", "徒弟乙") }
    }
}
