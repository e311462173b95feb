/*
 * Robolectric tests of the service provider details screen. open starts ServantDetailsActivity
 * with the provider id nested in a Bundle. One test waits for the loaded name, then checks the
 * phone, address, description and picture count, and checks that consulting starts a chat. The
 * other checks that an unknown id ends in the server's toast.
 */
package com.alteria.sq.service

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.service.ui.activity.ServantDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServantDetailsTest {

    /**
     * The id goes inside a Bundle under the "bundle" extra, not as a direct extra.
     */
    private fun open(servantId: String) = Robolectric.buildActivity(ServantDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ServantDetailsActivity::class.java)
            .putExtra("bundle", Bundle().apply { putString("servantId", servantId) })).setup().get()

    /** The provider's details and pictures; "consult" opens a chat with the provider. */
    @Test
    fun detailsAndConsult() {
        Session.login()
        val details = open("sp1")
        // Details arrive asynchronously, so the provider name is awaited before the other fields
        // are read.
        Await.until("details") { Windows.text(details, R.id.tvServiceProviderName) == "洁家家政" }
        assertEquals(listOf("0755-86000001", "南山区科技园南路90号", "日常保洁、深度保洁、开荒保洁，上门服务。"),
            listOf(R.id.tvPhone, R.id.tvAddress, R.id.tvDesc).map { Windows.text(details, it) })
        // The banner's realCount gives the number of the provider's pictures, 2 here.
        assertEquals(2, details.findViewById<Banner<*, *>>(R.id.service_servantBanner).realCount)

        details.findViewById<View>(R.id.llZx).performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChattingActivity::class.java.name, chat.component!!.className)
        // The chat goes to the provider's user id, svc_u1, not to the provider id sp1.
        assertEquals("svc_u1", chat.getStringExtra("chatting_id"))
    }

    /** An unknown provider gets the server's answer. */
    @Test
    fun unknownProviderShowsTheAnswer() {
        // sp-none is an id with no provider; the toast must carry the server's message.
        Session.login()
        open("sp-none")
        Await.until("the answer") { ShadowToast.getTextOfLatestToast()?.contains("服务者不存在") == true }
    }
}
