/*
 * Tests the moment details screen, opened through JumpToUtils with the moment's id, as interaction
 * messages open it. Moments and comments are posted through the Moments helpers by users of
 * community c before the viewer logs in; the screen then shows the moment, its images and its
 * comments. Actions go through popups found with Windows.view. Results are checked both on screen
 * and in MomentApi's comments and moments, read under the Store class lock.
 */
package com.alteria.sq.moment

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.MomentApi
import backend.Store
import backend.Qiniu
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A moment's details and comments, comment and reply, a comment's replies, comment actions, moment actions. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a community of its own.
     */
    private val c = Moments.community()

    private fun details(moment: MomentApi.Moment): MomentDetailsActivity {
        // No activity is built by the test; the screen it starts is taken from Windows.next.
        JumpToUtils.toMomentDetails(moment.id) // as the interaction messages open it
        return Windows.next(MomentDetailsActivity::class.java).also { page ->
            Await.until("the moment") { moment.content in Windows.texts(page.window.decorView) }
        }
    }

    /**
     * Serves comments and replies alike; which one is sent depends on what was tapped before.
     */
    private fun send(text: String) {
        Windows.view<EditText>(R.id.etCommentInput).setText(text)
        Windows.tap(Windows.view(R.id.tvSend))
    }

    @Test
    fun detailsShowTheMomentItsImagesAndComments() {
        val author = Session.user("摄影师", community = c)
        // Only the first image has a file in Qiniu; both are listed on the moment, and the grid
        // still shows two cells.
        Qiniu.files["moment/1.png"] = ByteArray(0)
        val moment = Moments.post(author, "今天的晚霞", media = listOf("moment/1.png", "moment/2.png"))
        Moments.comment(Session.user("邻居", community = c), moment, "真好看")
        Session.login(Session.user(community = c))
        val page = details(moment)
        assertTrue("摄影师" in Windows.texts(page.window.decorView))
        assertEquals(2, page.findViewById<NineGridView<String>>(R.id.moment_gvImage).childCount)
        assertTrue("邻居" in Windows.texts(Windows.row(page.findViewById(R.id.moment_rvComment), "真好看")))
    }

    @Test
    fun commentsAndRepliesAreSentButNotEmptyOnes() {
        val moment = Moments.post(Session.user("作者", community = c), "求推荐装修师傅")
        Moments.comment(Session.user("老张", community = c), moment, "我认识一个")
        Session.login(Session.user("小赵", community = c))
        val page = details(moment)
        val list = page.findViewById<RecyclerView>(R.id.moment_rvComment)
        Windows.row(list, "我认识一个")
        Windows.tap(page.findViewById(R.id.rlComment))
        // An empty text sends nothing, so this moment's comment count stays at one.
        send("")
        assertEquals(1, MomentApi.comments.count { it.momentId == moment.id })
        send("我也想知道")
        Windows.row(list, "我也想知道")
        // Two comments now: the one from before plus the one just sent.
        assertEquals("评论 2", Windows.texts(page.findViewById(R.id.tvCommentCount)).single())

        // Tapping a comment opens its actions; reply then sends the next text under that comment,
        // with parentId set to it.
        Windows.tap(Windows.row(list, "我认识一个"))
        Windows.tap(Windows.view(R.id.btnReply))
        send("能给个电话吗")
        // The reply shows inside the comment's row, and the row's texts are joined so that the
        // search also matches within a longer text.
        Await.until("the reply under the comment") { "能给个电话吗" in Windows.texts(Windows.row(list, "我认识一个")).joinToString() }
        val reply = MomentApi.comments.single { it.content == "能给个电话吗" }
        assertEquals(MomentApi.comments.single { it.content == "我认识一个" }.id, reply.parentId)
    }

    @Test
    fun repliesOfACommentCanBeReadAddedAndDeleted() {
        val me = Session.user("楼主", community = c)
        val moment = Moments.post(me, "小区停电了吗")
        val neighbour = Session.user("邻居", community = c)
        val comment = Moments.comment(neighbour, moment, "三栋也停了")
        // The fourth argument makes this comment a reply under comment.
        Moments.comment(Session.user("物业", community = c), moment, "正在抢修", comment)
        Session.login(me)
        val page = details(moment)
        Windows.tap(Windows.row(page.findViewById(R.id.moment_rvComment), "三栋也停了").findViewById(R.id.llReply))
        val replies = Windows.view<RecyclerView>(R.id.rvReplyList)
        Windows.row(replies, "正在抢修")
        // except keeps the lookup from returning the page's own comment bar, so the reply list's
        // bar is tapped instead.
        Windows.tap(Windows.view(R.id.rlComment, except = page.findViewById(R.id.rlComment)))
        send("谢谢")
        Windows.row(replies, "谢谢")
        assertEquals(comment.id, MomentApi.comments.single { it.content == "谢谢" }.parentId)
        // Two replies now, the earlier one and this one; the count shows in the reply list header
        // and in the comment's row.
        assertEquals("2条回复", Windows.view<android.widget.TextView>(R.id.tvReplyText).text.toString())
        assertTrue("查看2条回复" in Windows.texts(Windows.row(page.findViewById(R.id.moment_rvComment), "三栋也停了")))

        Windows.tap(Windows.row(replies, "谢谢"))
        // On one's own reply the reply action is hidden; it is found through btnReport's parent.
        assertEquals(View.GONE, Windows.view<View>(R.id.btnReport).let { (it.parent as View).findViewById<View>(R.id.btnReply).visibility })
        Windows.tap(Windows.view(R.id.btnDelete))
        // The deletion is awaited in the store, read under the Store class lock.
        Await.until("the reply deleted") { synchronized(Store::class.java) { MomentApi.comments.none { it.content == "谢谢" } } }
    }

    @Test
    fun theMomentsAuthorDeletesACommentAndAnyoneReportsItsAuthor() {
        val me = Session.user("楼主", community = c)
        val moment = Moments.post(me, "出租车位")
        val spammer = Session.user("广告", community = c)
        Moments.comment(spammer, moment, "加微信有优惠")
        Moments.comment(spammer, moment, "低价出售")
        Session.login(me)
        val page = details(moment)
        val list = page.findViewById<RecyclerView>(R.id.moment_rvComment)
        // Reporting a comment opens feedback with the id of the comment's author.
        Windows.tap(Windows.row(list, "低价出售"))
        Windows.tap(Windows.view(R.id.btnReport))
        assertEquals(spammer.id, Windows.next(FeedbackActivity::class.java).intent.getStringExtra("id"))

        Windows.tap(Windows.row(list, "加微信有优惠"))
        Windows.tap(Windows.view(R.id.btnDelete))
        // Deleting asks for confirmation, given with comm_btnOk from the good module's resources.
        Windows.tap(Windows.view(com.alteria.sq.good.R.id.comm_btnOk))
        // Both the store and the count, now down from two to one, are waited on.
        Await.until("the comment gone") { synchronized(Store::class.java) { MomentApi.comments.none { it.content == "加微信有优惠" } } && "评论 1" in Windows.texts(page.findViewById(R.id.tvCommentCount)) }
    }

    @Test
    fun onlyTheAuthorMayDeleteTheMomentAndOthersReportItsAuthor() {
        val me = Session.user("楼主", community = c)
        val other = Session.user("别人", community = c)
        val theirs = Moments.post(other, "转让婴儿车")
        val mine = Moments.post(me, "寻猫启事")
        Session.login(me)
        var page = details(theirs)
        Windows.tap(page.findViewById(R.id.ivMore))
        // On someone else's moment, the delete button next to report is not shown.
        assertFalse(Windows.view<View>(R.id.btnReport).let { (it.parent as View).findViewById<View>(R.id.btnDelete).isShown })
        Windows.tap(Windows.view(R.id.btnReport))
        assertEquals(other.id, Windows.next(FeedbackActivity::class.java).intent.getStringExtra("id"))

        page = details(mine)
        Windows.tap(page.findViewById(R.id.ivMore))
        Windows.tap(Windows.view(R.id.btnDelete))
        Windows.tap(Windows.view(com.alteria.sq.good.R.id.comm_btnOk))
        // Deleting one's own moment removes it from the store and closes the page.
        Await.until("deleted") { synchronized(Store::class.java) { MomentApi.moments.none { it.id == mine.id } } && page.isFinishing }
    }
}
