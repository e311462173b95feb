/*
 * Tests the IM layer against ImServer in three areas: login state with the open chat's id,
 * friendship changes turned into EventBus events, and the Xiaomi push receiver's registration and
 * click handling. Every test logs a user in first through Session. The event test registers a
 * subscriber, drives ImServer, and polls until three events arrive. It unregisters and clears
 * sticky events in finally, so no event leaks into later tests.
 */
package com.alteria.sq.im

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.eventbus.friend.FriendApplyEvent
import com.alteria.sq.eventbus.friend.FriendShipEvent
import com.alteria.sq.eventbus.user.FriendProfileUpdateEvent
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.im.push.MiPushBroadcastReceiver
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.main.ui.activity.SplashActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.tencent.imsdk.v2.ImServer
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The IM manager, the friendship bridge to the app's events and the push entry. */
@RunWith(RobolectricTestRunner::class)
class ImTest {

    /**
     * A getter, so each use reads the application of the current test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun imIsLoggedInAndKnowsTheOpenChat() {
        val a = Session.user("阿甲")
        val b = Session.user("阿乙")
        Session.login(a)
        assertTrue(IMManager.getInstance().isLogin())
        val notices = app.getSystemService(NotificationManager::class.java)
        // Posted with the chat partner's id as its tag; opening that chat must clear it.
        notices.notify(b.id, 0, Notification.Builder(app, "hsq_message").setContentText("在吗").build())
        JumpToUtils.toSingleChat(b.id, b.nickname)
        val chat = Robolectric.buildActivity(ChattingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // While the chat screen exists, IMManager reports its partner's id.
        assertEquals(b.id, IMManager.getInstance().getChattingId())
        assertEquals(0, shadowOf(notices).allNotifications.size) // the chat's notice is cleared
        chat.destroy()
        // After destroy the id is an empty string, not null.
        assertEquals("", IMManager.getInstance().getChattingId())
    }

    /**
     * Records arrivals in order: the apply event itself, the friend's id for a friendship change,
     * and a prefixed id for a profile update.
     */
    class Events {
        val seen = mutableListOf<Any>()
        /**
         * Sticky, so an apply event posted before registration would still be delivered on
         * register.
         */
        @Subscribe(sticky = true) fun on(e: FriendApplyEvent) { seen += e }
        @Subscribe fun on(e: FriendShipEvent) { seen += e.userId }
        @Subscribe fun on(e: FriendProfileUpdateEvent) { seen += "profile " + e.userId }
    }

    @Test
    fun friendshipNewsBecomeAppEvents() {
        val (a, c) = Session.user("阿甲") to Session.user("阿丙")
        val b = Session.login(Session.user("阿乙"))
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            ImServer.addFriendApplication(a.id, b.id, "你好")
            ImServer.addFriends(b.id, c.id)
            ImServer.setUserProfile(c.id, "阿丙丙", null, 1)
            // A profile change of someone who is not b's friend must produce no event. That is why
            // the test waits for three events, not four.
            ImServer.setUserProfile(a.id, "不是好友", null, 1)
            // Polled rather than read at once, since delivery need not finish within the ImServer
            // calls.
            Await.until("events") { events.seen.size == 3 }
            assertTrue(events.seen[0] is FriendApplyEvent)
            // The order is fixed: the application first, then the friendship with c, then c's
            // profile update.
            assertEquals(listOf(c.id, "profile " + c.id), events.seen.drop(1))
        } finally {
            EventBus.getDefault().unregister(events)
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    @Test
    fun onAXiaomiPhoneThePushTokenReachesIm() {
        // Set before login, so the login's push registration takes the Xiaomi path.
        ShadowBuild.setManufacturer("Xiaomi")
        val a = Session.login()
        // the Xiaomi service's answers to the registration made at the IM login
        MiPushBroadcastReceiver().onReceiveRegisterResult(app, MiPushCommandMessage("register", 70000001, listOf("refused")))
        // A non-zero result code leaves IM without any offline push token.
        assertNull(ImServer.offlinePushToken(a.id))
        MiPushBroadcastReceiver().onReceiveRegisterResult(app, MiPushCommandMessage("register", 0, listOf("mi-reg-1")))
        // A result code of 0 hands the registration id to IM, with the prefix shown.
        assertEquals("17842:mi-reg-1", ImServer.offlinePushToken(a.id))
    }

    @Test
    fun aXiaomiNotificationOpensTheApp() {
        Session.login()
        // An empty message is enough. The start comes from a receiver context rather than an
        // activity, hence the new-task flag checked below.
        MiPushBroadcastReceiver().onNotificationMessageClicked(app, MiPushMessage())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isFromPush", false))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Built from that intent while logged in, the splash goes on to MainActivity.
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
