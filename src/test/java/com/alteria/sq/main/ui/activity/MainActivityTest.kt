/*
 * Logs in, creates MainActivity, and clicks each of the five tab views in order, idling the main
 * looper after each click so the pager switch runs. After every click it checks three things: the
 * pager's current item, that exactly the clicked tab is selected, and that the fragment on that
 * page has the expected type and is resumed.
 */
package com.alteria.sq.main.ui.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alteria.sq.chat.ui.fragment.ConversationFragment
import com.alteria.sq.main.R
import com.alteria.sq.mall.ui.fragment.MallFragment
import com.alteria.sq.moment.ui.fragment.MomentHomeFragment
import com.alteria.sq.service.ui.fragment.ServiceFragment
import com.alteria.sq.testing.Session
import com.alteria.sq.user.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The main screen hosts the five tab fragments, switched by the five tab views. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsSwitchTheFiveFragments() {
        Session.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.main_ViewPagerMain)
        // Both lists share indices: clicking tabs[i] must show a fragment of kinds[i] on page i.
        val tabs = listOf(R.id.main_llCommunity, R.id.main_llCoupon, R.id.main_llService, R.id.main_llChat, R.id.main_llUser)
        val kinds = listOf(MomentHomeFragment::class, MallFragment::class, ServiceFragment::class, ConversationFragment::class, MineFragment::class)
        // The first tab is selected before any click.
        assertTrue(main.findViewById<View>(tabs[0]).isSelected)
        tabs.forEachIndexed { i, id ->
            main.findViewById<View>(id).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(i, pager.currentItem)
            assertTrue(tabs.all { main.findViewById<View>(it).isSelected == (it == id) })
            // ViewPager2's fragment adapter tags each page's fragment as "f" plus its item id,
            // which here equals the position.
            val shown = main.supportFragmentManager.findFragmentByTag("f$i")!!
            assertTrue(kinds[i].isInstance(shown) && shown.isResumed)
        }
    }
}
