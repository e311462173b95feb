/*
 * Drives the provider list of one service from end to end. A user logged in to community c1 opens
 * the list with a service id and a title in the "bundle" extra, and the test waits for the rows to
 * arrive. It then taps a row, and after that the consult button of another row. It reads each
 * resulting launch from the application's started-activity record, in tap order, because each
 * nextStartedActivity read takes one launch.
 */
package com.alteria.sq.service

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.service.ui.activity.ServantDetailsActivity
import com.alteria.sq.service.ui.activity.ServantListActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Screen
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServantListTest {

    /** The providers of one service; a row opens its details, "consult" a chat with that provider. */
    @Test
    fun providersOfAServiceAndConsultOne() {
        // Login must come first, because it stores the community and sets the token header that
        // the screen's requests are sent with.
        Session.login(Session.user(community = "c1"))
        val list = Robolectric.buildActivity(ServantListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ServantListActivity::class.java)
                .putExtra("bundle", Bundle().apply { putString("id", "t1"); putString("title", "家政保洁") })).setup().get()
        assertTrue("家政保洁" in Screen.texts(list))
        val rows = list.findViewById<RecyclerView>(R.id.rvServiceProviderList)
        // The rows come back from HTTP on another thread, so Await idles the main looper every 20
        // ms until two rows are laid out, for up to 10 s.
        Await.until("providers") { Windows.rows(rows).size == 2 }
        // first() is each row's first shown text, so this checks the provider names in the order
        // the list shows them.
        assertEquals(listOf("王阿姨", "李师傅"), Windows.rows(rows).map { it.first() })

        // Windows.tap moves the clock 2 s forward before clicking, so the app does not drop this
        // tap as a repeat.
        Windows.tap(rows.getChildAt(0))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val details = app.nextStartedActivity
        assertEquals(ServantDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("sp1", details.getBundleExtra("bundle")!!.getString("servantId"))

        // The tap goes to the consult view inside the second row, not to the row itself, so it
        // starts a chat instead of the details screen.
        Windows.tap(rows.getChildAt(1).findViewById(R.id.service_tvZx))
        val chat = app.nextStartedActivity
        assertEquals(ChattingActivity::class.java.name, chat.component!!.className)
        assertEquals("svc_u2", chat.getStringExtra("chatting_id"))
    }
}
