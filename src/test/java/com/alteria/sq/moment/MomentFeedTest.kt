/*
 * Robolectric tests of the Community tab's moment feeds: the recommended list, a category tab that
 * pages, and liking and unliking. Each test seeds moments straight into the backend store through
 * Moments.post, logs in a user of its own community, builds the home fragment and then drives rows
 * through the Windows helpers. Loads and likes finish asynchronously, so every check on the list
 * or the store waits in Await.until. Assertions cover both what the rows render and what the store
 * holds afterwards.
 */
package com.alteria.sq.moment

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.moment.ui.fragment.moment.MomentFragment
import com.alteria.sq.moment.ui.fragment.moment.RecommendMomentFragment
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The recommended feed, a category feed with paging, like / unlike. */
@RunWith(RobolectricTestRunner::class)
class MomentFeedTest {

    /**
     * JUnit makes one instance per test method, so each test gets a new community and sees only
     * the moments it posts into it.
     */
    private val c = Moments.community()

    /** The list of the category tab with [labelId]. */
    private fun tab(home: androidx.fragment.app.Fragment, labelId: String): RecyclerView =
        home.childFragmentManager.fragments.filterIsInstance<MomentFragment>()
            .single { (it.arguments!!.getSerializable("content") as MomentCategoryBean).labelId == labelId }
            .requireView().findViewById(R.id.moment_rvMomentList)

    /**
     * One moment is posted here and one in community c2, and only the first may show. Each tap
     * after the like looks the row up again instead of reusing row. The avatar tap must start the
     * business card screen with the author's id under "user_id".
     */
    @Test
    fun recommendedFeedShowsTheCommunitysMomentsAndReachesTheirHandlers() {
        val author = Session.user("小王", community = c)
        Moments.post(author, "楼下的桂花开了")
        // A moment from another community, which must not reach this feed.
        Moments.post(Session.user("别的小区的人", community = "c2"), "不该出现")
        Session.login(Session.user(community = c))
        val home = Moments.home()
        // single() fails unless home holds exactly one RecommendMomentFragment.
        val feed = home.childFragmentManager.fragments.filterIsInstance<RecommendMomentFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.moment_rvMomentList)
        val row = Windows.row(feed, "楼下的桂花开了")
        assertTrue("小王" in Windows.texts(row))
        // Windows.texts() without a view covers everything on screen, so the foreign moment must
        // be absent everywhere, not only from feed.
        assertTrue(Windows.texts().none { "不该出现" in it })

        Windows.tap(row.findViewById(R.id.moment_llLike))
        Await.until("the like counted") { Windows.texts(Windows.row(feed, "楼下的桂花开了")).contains("1") }
        Windows.tap(Windows.row(feed, "楼下的桂花开了").findViewById(R.id.tvShare))
        // In this test environment the share tap ends in this toast rather than opening a share
        // screen.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        Windows.tap(Windows.row(feed, "楼下的桂花开了").findViewById(R.id.moment_ivAvatar))
        assertEquals(author.id, Windows.next(UserBusinessCardActivity::class.java).intent.getStringExtra("user_id"))
    }

    /**
     * Twenty-five moments go to label 102 and one to 103. The first page must hold 20, loading
     * more must bring the total to 25, and the 103 moment must never appear.
     */
    @Test
    fun categoryFeedPagesByTwenty() {
        val author = Session.user("卖家", community = c)
        repeat(25) { Moments.post(author, "闲置物品 ${it + 1} 号", labelId = "102") }
        Moments.post(author, "一只猫", labelId = "103")
        Session.login(Session.user(community = c))
        val home = Moments.home()
        // Tapping this category in the tab bar opens the tab that tab(home, "102") then finds.
        Windows.tap(Windows.row(home.requireView().findViewById(R.id.moment_rvCategory), "二手闲置"))
        val list = tab(home, "102")
        // Number 25 is posted last and is expected on the first page, while number 1 only appears
        // after more are loaded.
        Windows.row(list, "闲置物品 25 号")
        Await.until("page one") { list.adapter!!.itemCount == 20 }
        // Walks up the parent chain to the nearest SmartRefreshLayout around the list; first()
        // fails if there is none.
        val refresh = generateSequence(list.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        // Starts the next page's request the way a pull-up would.
        refresh.autoLoadMore()
        Windows.row(list, "闲置物品 1 号")
        assertEquals(25, list.adapter!!.itemCount)
        assertTrue(Windows.texts(list).none { "一只猫" in it })
    }

    /**
     * A like and then an unlike must both reach the store's likes and the row's count, 1 and then
     * 0. The author then reads history from the IM conversation hsq_moment_003. single() requires
     * that exactly one message is there.
     */
    @Test
    fun likesAreCountedByTheServerAndTellTheAuthor() {
        val author = Session.user("小李", community = c)
        val moment = Moments.post(author, "周末一起打球", labelId = "101")
        Session.login(Session.user("球友", community = c))
        val home = Moments.home()
        Windows.tap(Windows.row(home.requireView().findViewById(R.id.moment_rvCategory), "邻里互助"))
        val list = tab(home, "101")
        Windows.tap(Windows.row(list, "周末一起打球").findViewById(R.id.moment_llLike))
        Await.until("liked") { moment.likes.size == 1 && "1" in Windows.texts(Windows.row(list, "周末一起打球")) }
        Windows.tap(Windows.row(list, "周末一起打球").findViewById(R.id.moment_llLike))
        Await.until("unliked") { moment.likes.isEmpty() && "0" in Windows.texts(Windows.row(list, "周末一起打球")) }

        // Logs in as the author so that the history below is read from the author's side.
        Session.login(author)
        // onSuccess fills this and onError leaves it null, in which case the wait below runs out.
        var messages: List<V2TIMMessage>? = null
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("hsq_moment_003", 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(result: List<V2TIMMessage>) { messages = result }
            override fun onError(code: Int, desc: String) {}
        })
        Await.until("the interaction message") { messages != null }
        // The custom element's bytes are turned into a String and parsed by fastjson into a map of
        // its fields.
        val data = JSON.parseObject(String(messages!!.single().customElem.data))
        assertEquals(listOf("球友", "赞了你的动态", moment.id), listOf(data["nick"], data["msg"], data["momentId"]))
    }
}
