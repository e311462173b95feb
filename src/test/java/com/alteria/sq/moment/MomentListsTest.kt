/*
 * Robolectric tests of the moment lists outside the home tab: keyword and category search with its
 * history, my own moments, and the leader's community list with pin, unpin and delete. Each test
 * seeds the store through Moments.post, logs in, starts the activity with
 * Robolectric.buildActivity and likes one row through likeOnce. likeOnce checks that a single tap
 * counts once both in the store and on screen. Deletions are checked in the store, in the list's
 * rows and in the list's final row count.
 */
package com.alteria.sq.moment

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.MomentApi
import backend.Store
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.moment.ui.activity.moment.CommunityMomentActivity
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.moment.MyMomentActivity
import com.alteria.sq.moment.ui.activity.search.MomentSearchActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Search by keyword and label, my moments, community moments (leader) with pin / unpin and delete; a like on each counts once. */
@RunWith(RobolectricTestRunner::class)
class MomentListsTest {

    /**
     * Each test instance gets its own community, so the lists hold only that test's moments.
     */
    private val c = Moments.community()

    /**
     * Taps like and waits until the store holds exactly one like for the moment with this content
     * and the row's count reads 1. The store is read under the Store class lock, the same lock
     * Moments.post and Moments.comment take. single() fails if two moments share the content.
     */
    private fun likeOnce(list: RecyclerView, content: String) {
        Windows.tap(Windows.row(list, content).findViewById(R.id.moment_llLike))
        Await.until("liked, once") { synchronized(Store::class.java) { MomentApi.moments.single { it.content == content }.likes.size == 1 } && Windows.text(Windows.row(list, content), R.id.moment_tvLikeCount) == "1" }
    }

    /**
     * 自行车 matches one moment here and one in c2, and only the local one may show. 宠物 finds the cat
     * moment, whose text lacks the word. A new search screen must still list both keywords and
     * repeat a search when one is tapped.
     */
    @Test
    fun searchFindsByKeywordAndByCategoryAndRepeatsFromHistory() {
        val seller = Session.user("车友", community = c)
        Moments.post(seller, "出售九成新自行车")
        Moments.post(seller, "我家猫咪三岁了", labelId = "103")
        Moments.post(Session.user("外人", community = "c2"), "出售自行车配件")
        Session.login(Session.user(community = c))
        val search = Robolectric.buildActivity(MomentSearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.moment_rvMomentList)
        val box = search.findViewById<EditText>(R.id.etSearchKey)
        box.setText("自行车")
        // Sends the keyboard's search action, which starts the search as the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Windows.row(list, "出售九成新自行车")
        // One row, so the c2 moment with the same keyword is left out.
        assertEquals(1, list.adapter!!.itemCount)
        likeOnce(list, "出售九成新自行车")
        box.setText("宠物")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Found through its label, 103, which is the 宠物 category, since its text does not contain
        // the keyword.
        Windows.row(list, "我家猫咪三岁了")
        assertEquals(1, list.adapter!!.itemCount)
        // History lists the latest keyword first: 宠物 was searched after 自行车.
        assertEquals(listOf("宠物", "自行车"), Windows.rows(search.findViewById(R.id.rvSearchLabel)).map { it.first() })
        val again = Robolectric.buildActivity(MomentSearchActivity::class.java).setup().get() // the keywords are kept
        Windows.tap(Windows.row(again.findViewById(R.id.rvSearchLabel), "自行车"))
        Windows.row(again.findViewById(R.id.moment_rvMomentList), "出售九成新自行车")
    }

    /**
     * Two of my moments and one of a neighbour's are posted. Only mine may show, and a deletion
     * made from the details screen must remove just that row from this list. The more icon then
     * leads to the category screen for publishing.
     */
    @Test
    fun myMomentsShowOnlyMineAndLeadToPublishing() {
        val me = Session.user("我", community = c)
        Moments.post(me, "我的第一条动态")
        val second = Moments.post(me, "我的第二条动态")
        Moments.post(Session.user("邻居", community = c), "邻居的动态")
        Session.login(me)
        val page = Robolectric.buildActivity(MyMomentActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.moment_rvMyMomentList)
        Windows.row(list, "我的第一条动态")
        assertTrue(Windows.rows(list).map { it.joinToString() }.none { "邻居的动态" in it })
        likeOnce(list, "我的第二条动态") // the newest, under its date's title

        JumpToUtils.toMomentDetails(second.id) // deleted from its details: only its own row goes
        val details = Windows.next(MomentDetailsActivity::class.java)
        // The details load asynchronously, so the content is awaited in the whole window before
        // the menu is used.
        Await.until("the moment") { "我的第二条动态" in Windows.texts(details.window.decorView) }
        Windows.tap(details.findViewById(R.id.ivMore))
        Windows.tap(Windows.view(R.id.btnDelete))
        // The confirm button lives in the good module's resources, hence the full name of R.
        Windows.tap(Windows.view(com.alteria.sq.good.R.id.comm_btnOk))
        Await.until("deleted") { Windows.rows(list).none { "我的第二条动态" in it } }
        Windows.awaitCount(list, 2) // the date's title and the other moment
        Windows.row(list, "我的第一条动态")
        // rightIvMore is nullable; !! fails if the page has no such icon.
        Windows.tap(page.rightIvMore!!)
        Windows.next(MomentCategoryActivity::class.java)
    }

    /**
     * Three moments are posted as old, spam and new, and unpinned the list shows 新的动态 first.
     * Pinning sets isTop to 1 and moves 旧的动态 to the top, and unpinning sets it back to 0. Deleting
     * 广告动态 must remove it from the store and from the list, leaving 2 of 3 rows.
     */
    @Test
    fun theLeaderPinsUnpinsAndDeletesCommunityMoments() {
        val leader = Session.user("团长", leader = true)
        val member = Session.user("住户", community = leader.communityId)
        val old = Moments.post(member, "旧的动态")
        val spam = Moments.post(member, "广告动态")
        Moments.post(member, "新的动态")
        Session.login(leader)
        val page = Robolectric.buildActivity(CommunityMomentActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvMomentList)
        likeOnce(list, "新的动态")
        Windows.tap(Windows.row(list, "旧的动态").findViewById(R.id.moment_ivMore))
        Windows.tap(Windows.view(R.id.btnTop))
        Await.until("pinned first") { old.isTop == 1 && "旧的动态" in Windows.rows(list).map { it.joinToString() }.first() }
        Windows.tap(Windows.row(list, "旧的动态").findViewById(R.id.moment_ivMore))
        Windows.tap(Windows.view(R.id.btnCancelTop))
        Await.until("unpinned") { old.isTop == 0 && "新的动态" in Windows.rows(list).map { it.joinToString() }.first() }
        Windows.tap(Windows.row(list, "广告动态").findViewById(R.id.moment_ivMore))
        Windows.tap(Windows.view(R.id.btnDelete))
        // The store check runs under the same Store lock as likeOnce.
        Await.until("deleted") { synchronized(Store::class.java) { spam !in MomentApi.moments } && Windows.rows(list).map { it.joinToString() }.none { "广告动态" in it } }
        Windows.awaitCount(list, 2) // only its own row
    }

    /**
     * A user who is not a leader opening the community list gets a toast containing 只有群主.
     */
    @Test
    fun communityMomentsAreTheLeadersOnly() {
        Session.login(Session.user("住户", community = c))
        Robolectric.buildActivity(CommunityMomentActivity::class.java).setup()
        Await.until("refused") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("只有群主") == true }
    }
}
