/*
 * Walks the add-apprentice form as a leader. Choosing an estate before a city is refused; the city
 * then comes from CitySelectorActivity and the estate from SelectCommunityActivity. Each selector
 * is started for result and driven by hand: it is built from the captured intent, and its result
 * is fed back with receiveResult. A ten-digit phone number is refused before the record is sent.
 * The last check reads the apprentice stored under the leader's id in LeaderApi.
 */
package com.alteria.sq.user.qz

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.LeaderApi
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.R
import com.alteria.sq.user.ui.activity.community.SelectCommunityActivity
import com.alteria.sq.user.ui.activity.qz.AddApprenticeActivity
import com.quavario.city.selector.ui.activity.CitySelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddApprenticeTest {

    /** City from the city selector, then an estate of that city, then name and phone (a wrong one gets the form's answer). */
    @Test
    fun addAnApprenticeWithCityAndEstate() {
        val master = Leader.login("师傅")
        val add = Robolectric.buildActivity(AddApprenticeActivity::class.java).setup().get()
        add.findViewById<View>(R.id.tvCommunityName).performClick()
        assertEquals(add.getString(R.string.user_no_select_city_hint), ShadowToast.getTextOfLatestToast())

        add.findViewById<View>(R.id.tvCityName).performClick()
        // The captured start holds the intent that the selector is built from and that
        // receiveResult matches the result to.
        val cityRequest = shadowOf(add).nextStartedActivityForResult
        val city = Robolectric.buildActivity(CitySelectorActivity::class.java, cityRequest.intent).setup().get()
        // The selector's search box and list are reached by position under the content view: child
        // 0 is the EditText and child 1 is the ListView.
        val cityForm = city.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (cityForm.getChildAt(0) as EditText).setText("深圳")
        val cities = cityForm.getChildAt(1) as ListView
        // Clicking position 0 picks the first city matching the search, which the form then shows
        // as 深圳市.
        cities.performItemClick(cities.adapter.getView(0, null, cities), 0, 0)
        shadowOf(add).receiveResult(cityRequest.intent, shadowOf(city).resultCode, shadowOf(city).resultIntent)
        assertEquals("深圳市", Windows.text(add, R.id.tvCityName))

        add.findViewById<View>(R.id.tvCommunityName).performClick()
        val estateRequest = shadowOf(add).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectCommunityActivity::class.java, estateRequest.intent).setup().get()
        select.findViewById<TextView>(R.id.user_etSearch).text = "锦绣"
        select.findViewById<View>(R.id.user_tvSearch).performClick()
        val estates = select.findViewById<RecyclerView>(R.id.user_rvCommunity)
        // Search results arrive after the tap, so the list is polled until it has rows.
        Await.until("estates") { Windows.rows(estates).isNotEmpty() }
        assertEquals("锦绣华庭", Windows.rows(estates)[0][0])
        estates.getChildAt(0).performClick()
        shadowOf(add).receiveResult(estateRequest.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals("锦绣华庭", Windows.text(add, R.id.tvCommunityName))

        add.findViewById<TextView>(R.id.etFullName).text = "李四"
        // Ten digits fail the form's phone check; the next attempt adds an eleventh digit.
        add.findViewById<TextView>(R.id.etPhoneNumber).text = "1370000111"
        add.findViewById<View>(R.id.btnOkAdd).performClick()
        assertEquals(add.getString(R.string.user_input_phone_number_hint), ShadowToast.getTextOfLatestToast())
        add.findViewById<TextView>(R.id.etPhoneNumber).text = "13700001101"
        add.findViewById<View>(R.id.btnOkAdd).performClick()
        Await.until("apprentice added") { add.isFinishing }
        val pupil = LeaderApi.apprentices[master.id]!!.single()
        // Province, area and position are never typed into the form; they come with the picked
        // city and estate.
        assertEquals(listOf("李四", "13700001101", "广东省", "深圳市", "宝安区", "锦绣华庭", "113.883,22.555"),
            listOf("fullName", "phone", "province", "city", "area", "community", "position").map { pupil.getString(it) })
    }
}
