/*
 * Drives the feedback, report and business-cooperation screens under Robolectric and checks what
 * each submission leaves in the backend Store. The fill helper picks a type row by its label,
 * types the description and can attach one picture. The images helper reads the imgs array of a
 * sent record and asserts that each key was uploaded to Qiniu.files. Each test logs in through
 * Session first, so the screens have a current user. Each test then polls with Await.until until
 * the screen finishes before reading the last Store record, because sending does not complete
 * inside the tap.
 */
package com.alteria.sq.user

import android.widget.EditText
import backend.Qiniu
import backend.Store
import com.alibaba.fastjson.JSON
import com.alteria.sq.chat.Chats
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.Moments
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.FeedbackActivity
import com.alteria.sq.user.ui.activity.comm.BusinessCooperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /** A type, a text and (if [photo]) one picked image on the feedback/report screen. */
    private fun FeedbackActivity.fill(type: Int, text: String, photo: Boolean) {
        // The row is found by its displayed text, which comes from the type's string resource, not
        // from its position in the list.
        Windows.tap(Windows.row(findViewById(R.id.user_rvFeedbackType), getString(type)))
        findViewById<EditText>(R.id.user_etDesc).setText(text)
        if (!photo) return
        // The pick queues its result on the main thread, so idling the looper puts the image in
        // the grid before the caller taps commit.
        Moments.pick(findViewById(R.id.user_mgvImage), "image/png", Chats.photo("feedback.png"))
        ShadowLooper.idleMainLooper()
    }

    /** The keys of the images a request named in "imgs", which the upload stand-in must hold. */
    private fun images(sent: com.alibaba.fastjson.JSONObject) =
        JSON.parseArray(sent.getString("imgs")).map { (it as com.alibaba.fastjson.JSONObject).getString("key") }
            .onEach { assertTrue(it in Qiniu.files) }

    /** Commit needs a type and a text; the feedback goes with its uploaded image. */
    @Test
    fun sendFeedbackWithAnImage() {
        val user = Session.login()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Commit starts disabled because no type or text has been given yet.
        assertFalse(screen.rightTvMore!!.isEnabled)
        screen.fill(R.string.user_feedback_type_b, "页面打不开", photo = true)
        assertTrue(screen.rightTvMore!!.isEnabled)
        Windows.tap(screen.rightTvMore!!)
        // Sending covers the image upload and then the request, so the test waits for the screen
        // to close itself instead of reading Store right after the tap.
        Await.until("sent") { screen.isFinishing }
        val sent = Store.feedback.last()
        // Type user_feedback_type_b is expected as the string "2", and in reportAUser
        // user_report_type_c is expected as "3".
        assertEquals(listOf(user.id, "2", "页面打不开"), listOf(sent.getString("userId"), sent.getString("type"), sent.getString("content")))
        // The single image key must start with feedback/, so the screen uploads into that folder.
        assertTrue(images(sent).single().startsWith("feedback/"))
    }

    /** A report (from the route with its injector) needs an image; then it goes with the reported id. */
    @Test
    fun reportAUser() {
        Session.login()
        val other = Session.user("坏人")
        // Opening through JumpToUtils.report instead of building the activity checks that the
        // route passes the reported id and the report mode; Windows.next then returns the activity
        // it started.
        JumpToUtils.report(1, other.id)
        val screen = Windows.next(FeedbackActivity::class.java)
        assertTrue(screen.getString(R.string.user_report) in Windows.texts())
        screen.fill(R.string.user_report_type_c, "骚扰", photo = false)
        Windows.tap(screen.rightTvMore!!)
        // Without a picture the report is refused with this toast, and nothing is sent.
        assertEquals("请上传举报图片", Windows.toast())

        // Filling again re-taps the same type and sets the same text; only the picture is new.
        screen.fill(R.string.user_report_type_c, "骚扰", photo = true)
        Windows.tap(screen.rightTvMore!!)
        Await.until("sent") { screen.isFinishing }
        val sent = Store.reports.last()
        // oper is "1", the first argument given to JumpToUtils.report, and dataId is the reported
        // user's id.
        assertEquals(listOf(other.id, "1", "3", "骚扰"), listOf("dataId", "oper", "type", "content").map { sent.getString(it) })
        assertEquals(1, images(sent).size)
    }

    /** Name, phone (format checked by the code) and content, then the request is kept. */
    @Test
    fun requestBusinessCooperation() {
        val user = Session.login()
        val screen = Robolectric.buildActivity(BusinessCooperationActivity::class.java).setup().get()
        fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
        // An empty form is answered with the full-name prompt first, so the checks go name, then
        // phone.
        Windows.tap(screen.rightTvMore!!)
        assertEquals(screen.getString(R.string.user_sw_hz_full_name), Windows.toast())
        type(R.id.etFullName, "王经理")
        // A four-digit number fails the phone format check; the eleven-digit 13800138000 below
        // passes it.
        type(R.id.etPhoneNumber, "2345")
        Windows.tap(screen.rightTvMore!!)
        assertEquals(screen.getString(R.string.user_input_phone_number_error), Windows.toast())
        type(R.id.etPhoneNumber, "13800138000")
        type(R.id.etHzContent, "社区团购合作")
        Windows.tap(screen.rightTvMore!!)
        Await.until("sent") { screen.isFinishing }
        // The success toast is read after the screen finishes, since it follows a successful send.
        assertEquals(screen.getString(R.string.user_sw_hz_apply_success), Windows.toast())
        val sent = Store.cooperations.last()
        assertEquals(listOf("王经理", "13800138000", "社区团购合作", user.id), listOf("fullname", "phone", "explain", "userId").map { sent.getString(it) })
    }
}
