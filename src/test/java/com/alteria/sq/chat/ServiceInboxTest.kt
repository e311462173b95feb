/*
 * Sends custom messages through ImServer to a logged-in user and checks the two inbox screens
 * reached from the first chat tab: interactions and payments. Each message body is a fastjson
 * object serialised to a JSON string, so the field names here must match what the inbox screens
 * parse. Both tests cover paging: the first page holds fewer rows than were sent, and loadMore
 * pulls in the rest. Taps then open the matching detail or payment screen, checked through the
 * intent Robolectric recorded.
 */
package com.alteria.sq.chat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alteria.sq.chat.ui.activity.MomentMsgActivity
import com.alteria.sq.chat.ui.activity.PaymentMsgActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.testing.Windows.next
import com.alteria.sq.testing.Windows.row
import com.alteria.sq.testing.Windows.tap
import com.alteria.sq.testing.Windows.text
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.ImServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The interaction and payment inboxes of the Chat tab, fed as /work/coord/im-payloads.md says. */
@RunWith(RobolectricTestRunner::class)
class ServiceInboxTest {

    /**
     * Triggers the refresh layout's load-more and waits until the BaseQuickAdapter holds n rows.
     * Each check idles the main looper for 100 ms so posted work can run.
     */
    private fun loadMore(refresh: SmartRefreshLayout, rv: RecyclerView, n: Int) {
        refresh.autoLoadMore()
        Await.until("$n rows") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); (rv.adapter as BaseQuickAdapter<*, *>).data.size == n }
    }

    /**
     * Takes the next recorded started intent off Robolectric's queue, so each intent can be read
     * only once.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun interactionMessagesPageOpenTheirPostAndCanBeDeleted() {
        val b = Session.login(Session.user("阿乙"))
        // Sending 21 messages leaves exactly one for load-more after the first page of 20. Only
        // the 21st is a comment with comment text; the other 20 are likes with a null comment.
        for (i in 1..21) {
            val data = JSONObject(mapOf("nick" to "阿甲", "msg" to if (i == 21) "评论了你的动态" else "赞了你的动态", "avatar" to "", "userId" to "u1",
                "momentId" to "m$i", "mediaCover" to null, "mediaType" to 1, "commentContent" to if (i == 21) "写得好" else null))
            ImServer.sendCustomMessage("hsq_moment_003", b.id, data.toJSONString(), data.getString("msg"), "")
        }
        val (tab, _) = Chats.chatTab(0)
        // The unread badge counts all 21 messages.
        Await.until("badge") { tab.findViewById<TextView>(R.id.chat_tvInteractiveMsgUnreadCount).text == "21" }
        tap(tab.findViewById(R.id.chat_llInteractiveMsg))
        val inbox = next(MomentMsgActivity::class.java)
        val rv = inbox.findViewById<RecyclerView>(R.id.rvMsgList)
        Windows.awaitCount(rv, 20)
        val newest = row(rv, 0)
        // The list runs newest first. Row 0 is the comment and shows nick, action and comment
        // text; row 1 is a like and hides the extra text view.
        assertEquals(listOf("阿甲", "评论了你的动态", "写得好"), listOf(R.id.chat_tvNickname, R.id.tvDesc, R.id.tvExtText).map { text(newest, it) })
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.tvExtText).visibility)
        loadMore(inbox.findViewById(R.id.chat_refreshLayout), rv, 21)

        tap(row(rv, 0))
        started().let {
            assertEquals(com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("m21", it.getStringExtra("moment_id"))
        }

        // A long press followed by confirming deletes the newest row, taking the list back to 20
        // and hiding the unread badge.
        row(rv, 0).performLongClick()
        tap(Windows.view(com.alteria.sq.good.R.id.comm_btnOk))
        Windows.awaitCount(rv, 20)
        Await.until("read") { !tab.findViewById<View>(R.id.chat_tvInteractiveMsgUnreadCount).isShown }
    }

    @Test
    fun paymentMessagesPageBackAndALeaderFeeOrderOpensItsPayment() {
        val b = Session.login(Session.user("阿乙"))
        // Eleven payment cards, each with one key/value row, and then one order carrying a dataId
        // and an orderNo make 12 messages, 10 of them on the first page.
        for (i in 1..11) {
            val card = JSONObject(mapOf("title" to "支付成功$i", "desc" to "优惠券", "amount" to "9.90",
                "list" to JSONArray(listOf(JSONObject(mapOf("key" to "订单编号", "value" to "NO$i"))))))
            ImServer.sendCustomMessage("hsq_pay_002", b.id, card.toJSONString(), "支付成功", "1")
        }
        val order = JSONObject(mapOf("title" to "团长费", "remarks" to "请缴纳团长费", "desc" to "阳光花园", "amount" to "99.00",
            "dataId" to "c1", "orderNo" to "QZ1", "flag" to 0))
        ImServer.sendCustomMessage("hsq_pay_002", b.id, order.toJSONString(), "团长费", "2")

        val (tab, _) = Chats.chatTab(0)
        tap(tab.findViewById(R.id.chat_llPaymentMsg))
        val inbox = next(PaymentMsgActivity::class.java)
        val rv = inbox.findViewById<RecyclerView>(R.id.chat_rvMsgList)
        // This list has the oldest message at the top. On the first page the order, the newest, is
        // row 9 and card 11 is row 8. After paging back, row 0 is card 1 and the order moves to
        // row 11.
        Windows.awaitCount(rv, 10)
        assertEquals(listOf("请缴纳团长费", "阳光花园"), listOf(R.id.chat_tvTitle, R.id.chat_tvDesc).map { text(row(rv, 9), it) })
        val card = row(rv, 8)
        assertEquals(listOf("支付成功11", "优惠券", "9.90"), listOf(R.id.tvTitle, R.id.tvDesc, R.id.tvMoney).map { text(card, it) })
        // The card's nested list shows its key/value rows; the first row holds the order number.
        assertEquals("NO11", text(row(card.findViewById(R.id.rvList), 0), R.id.tvText))

        loadMore(inbox.findViewById(R.id.chat_refreshLayout), rv, 12)
        assertEquals("支付成功1", text(row(rv, 0), R.id.tvTitle))

        // The order opens its payment screen with community id, order number and price taken from
        // dataId, orderNo and amount.
        tap(row(rv, 11))
        started().let {
            assertEquals(com.alteria.sq.user.ui.activity.community.PayQzOrderActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("c1", "QZ1", "99.00"), listOf("community_id", "order_no", "qz_price").map { k -> it.getStringExtra(k) })
        }
    }
}
