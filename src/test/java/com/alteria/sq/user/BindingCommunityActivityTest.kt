/*
 * Covers choosing a housing estate and binding the account to it. The first test drives
 * SelectCommunityActivity on its own, with a city in the "bundle" extra, and reads the result it
 * sets for its caller. The second test drives BindingCommunityActivity after a login with no
 * community. The city and estate pickers are not run: their results are handed back with
 * receiveResult. An identity is then picked in a dialog, and binding moves on to MainActivity.
 * Clicks here call performClick directly, and toasts are read right after each click.
 */
package com.alteria.sq.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.bean.CommunityAddressBean
import com.alteria.sq.user.ui.activity.community.BindingCommunityActivity
import com.alteria.sq.user.ui.activity.community.SelectCommunityActivity
import com.quavario.city.selector.ui.activity.CitySelectorActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingCommunityActivityTest {

    /** Estates are searched by name in the chosen city; the tapped one goes back to the caller. */
    @Test
    fun searchAndSelectAnEstate() {
        Session.login()
        val screen = Robolectric.buildActivity(SelectCommunityActivity::class.java,
            Intent().putExtra("bundle", android.os.Bundle().apply { putString("city_name", "深圳市") })).setup().get()
        // Searching with an empty field shows a toast asking for an estate name.
        screen.findViewById<View>(R.id.user_tvSearch).performClick()
        assertEquals(screen.getString(R.string.user_please_input_community_name), Windows.toast())

        screen.findViewById<EditText>(R.id.user_etSearch).setText("阳光")
        screen.findViewById<View>(R.id.user_tvSearch).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.user_rvCommunity)
        // Search results arrive over HTTP, so the test waits for any item before laying out the
        // list.
        Await.until("the results") { (list.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED for both dimensions, and the layout at 320 by 470 makes
        // the list create the child views that are clicked below.
        list.measure(0, 0); list.layout(0, 0, 320, 470)
        // Only the match in the chosen city counts, even though the search text also matches an
        // estate elsewhere.
        assertEquals(1, list.adapter!!.itemCount) // 阳光水岸 lies in 广州市
        assertFalse(screen.findViewById<SmartRefreshLayout>(R.id.user_refreshLayout).autoLoadMore()) // a short page is the last: pulling up loads nothing
        // Tapping the row sets the activity result. The shadow keeps the result intent and code,
        // so they can be read even after the screen finishes.
        list.getChildAt(0).performClick()
        val result = shadowOf(screen).resultIntent.getSerializableExtra("location_info") as CommunityAddressBean
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The returned bean carries the province, city, district and estate names in that order.
        assertEquals(listOf("广东省", "深圳市", "南山区", "阳光花园"), listOf(result.provinceName, result.cityName, result.areaName, result.communityName))
    }

    /** After login without a community: city, estate and identity chosen, bound, on to the main screen. */
    @Test
    fun bindACommunityAfterLogin() {
        // An empty community leaves communityId empty and the community list empty, so binding is
        // still to be done.
        val user = Session.login(Session.user("新用户", community = ""))
        // from_login = true makes a successful binding start MainActivity.
        val controller = Robolectric.buildActivity(BindingCommunityActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BindingCommunityActivity::class.java).putExtra("from_login", true)).setup()
        val screen = controller.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // Binding with no estate chosen is refused with a toast.
        screen.findViewById<View>(R.id.user_btnBinding).performClick()
        assertEquals(screen.getString(R.string.user_please_select_community), Windows.toast())
        // The estate picker will not open until a city has been chosen.
        screen.findViewById<View>(R.id.user_llCommunity).performClick()
        assertEquals(screen.getString(R.string.user_no_select_city_hint), Windows.toast())

        screen.findViewById<View>(R.id.user_llCity).performClick()
        val city = app.nextStartedActivity
        assertEquals(CitySelectorActivity::class.java.name, city.component!!.className)
        // receiveResult hands the picker's own intent back to the screen with RESULT_OK and a
        // "city" extra, as if the picker had returned.
        shadowOf(screen).receiveResult(city, Activity.RESULT_OK, Intent().putExtra("city", "广州市"))
        screen.findViewById<View>(R.id.user_llCommunity).performClick()
        val select = app.nextStartedActivity
        // The chosen city is passed to the estate picker as "city_name" inside the "bundle" extra.
        assertEquals("广州市", select.getBundleExtra("bundle")!!.getString("city_name"))
        // The bean also carries the address and the coordinates, given here as latitude and then
        // longitude.
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, Intent().putExtra("location_info",
            CommunityAddressBean("广东省", "广州市", "天河区", "阳光水岸", "天河区天河北路200号", 23.1423, 113.3321)))
        assertEquals("阳光水岸", screen.findViewById<TextView>(R.id.user_tvCommunity).text.toString())

        screen.findViewById<View>(R.id.user_llIdentity).performClick()
        // Windows.click waits for each dialog view to show, then picks the tenant option and
        // confirms it.
        Windows.click(R.id.user_tvHouseTenant)
        Windows.click(R.id.user_btnOk)
        screen.findViewById<View>(R.id.user_btnBinding).performClick()
        // The binding screen finishes once the backend has accepted the binding.
        Await.until("the main screen") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // The Store now lists only c3 for the user and has set the identity to 2 for the tenant
        // choice. The device stores the same id and the estate name.
        assertEquals(listOf("c3"), user.communities)
        assertEquals(2, user.identity)
        assertEquals("c3" to "阳光水岸", SpUserMgr.getInstance().getCommunityId() to SpUserMgr.getInstance().getCommunityName())
    }
}
