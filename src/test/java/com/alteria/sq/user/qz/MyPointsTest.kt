/*
 * Checks, under Robolectric, that tapping the row labelled 我的积分 in the user grid of the main
 * window starts WebViewActivity. It then builds that activity from the captured intent and checks
 * its visible title and the address its web view last loaded, which must carry the logged-in
 * user's id.
 */
package com.alteria.sq.user.qz

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.testing.Screen
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyPointsTest {

    /** "my points" on the Mine tab opens the points page of this user in the web screen. */
    @Test
    fun myPointsOpensThePointsPage() {
        val user = Session.login()
        val main = Windows.main(4)
        val grid = main.findViewById<RecyclerView>(R.id.user_rvUser)
        // indexOfFirst gives -1 when no row holds the label, and getChildAt(-1) then returns null
        // instead of a row.
        val row = Windows.rows(grid).indexOfFirst { "我的积分" in it }
        Windows.tap(grid.getChildAt(row))

        // Under Robolectric the tap only records the started intent in the shadow application;
        // WebViewActivity does not run until it is built from that intent below.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertTrue("我的积分" in Screen.texts(web))
        assertEquals("http://vue.shop.example/integral?userId=${user.id}", shadowOf(web.mBinding.commWebView.view as WebView).lastLoadedUrl)
    }
}
