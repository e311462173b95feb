/*
 * Robolectric tests of the Community tab's header and category bar, and of where its publish
 * button leads. They cover the shown community name and default tabs, reordering my categories by
 * dragging in edit mode, and publishing as a leader, as a member of a community with a leader, and
 * as a member of one without. Each test logs in a user built by Session, builds the home fragment
 * through Moments.home and works its views through Windows.
 */
package com.alteria.sq.moment

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.search.MomentSearchActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.alteria.sq.user.ui.activity.community.ApplyQzActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Community tab, editing my categories, the permission check before publishing. */
@RunWith(RobolectricTestRunner::class)
class MomentHomeTest {

    /**
     * Moments.community names the community 新小区 and gives it no leader, which the first test's
     * title check and the apply-leader prompt in the last test depend on.
     */
    private val c = Moments.community()

    @Test
    fun communityTabShowsTheCommunityAndMyCategoriesAndOpensSearch() {
        Session.login(Session.user(community = c))
        val home = Moments.home().requireView()
        assertEquals("新小区", Windows.texts(home.findViewById(R.id.moment_tvCurrentCommunity)).single())
        // Each row's texts are joined into one string, so the bar must read exactly 推荐 followed by
        // the three categories, in this order.
        Await.until("four tabs") { Windows.rows(home.findViewById(R.id.moment_rvCategory)).map { it.joinToString() } == listOf("推荐", "邻里互助", "二手闲置", "宠物") }
        Windows.tap(home.findViewById(R.id.moment_ivSearch))
        Windows.next(MomentSearchActivity::class.java)
    }

    @Test
    fun draggedCategoryKeepsItsPlaceAmongTheTabs() {
        Session.login(Session.user(community = c))
        val home = Moments.home().requireView()
        Await.until("four tabs") { Windows.rows(home.findViewById(R.id.moment_rvCategory)).size == 4 }
        home.findViewById<View>(R.id.moment_ivCategoryEdit).performClick()
        // The edit list uses the same view id as the tab bar, so except points Windows to the
        // other one.
        val edit = Windows.view<RecyclerView>(R.id.moment_rvCategory, except = home.findViewById(R.id.moment_rvCategory))
        Windows.row(edit, "宠物").findViewById<View>(R.id.moment_tvName).performLongClick() // starts the drag, in edit mode
        Windows.tap(Windows.row(edit, "推荐").findViewById(R.id.moment_tvName)) // fixed: stays among mine
        // Reads ItemTouchHelper's private mCallback by reflection so that onMove can be called
        // directly instead of replaying a touch drag.
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(touchHelper(edit)) as ItemTouchHelper.Callback
        // Moving 宠物 onto 邻里互助's holder puts it in that place and pushes 邻里互助 back, which gives the
        // order asserted after 完成.
        drag.onMove(edit, edit.findContainingViewHolder(Windows.row(edit, "宠物"))!!, edit.findContainingViewHolder(Windows.row(edit, "邻里互助"))!!)
        Windows.row(edit, "完成").findViewById<View>(R.id.moment_tvComplete).performClick()
        assertEquals(listOf("推荐", "宠物", "邻里互助", "二手闲置"), Windows.rows(home.findViewById(R.id.moment_rvCategory)).map { it.joinToString() })
    }

    /**
     * ItemTouchHelper attaches to the list as an item decoration, so it is found among the
     * decorations; single() requires exactly one.
     */
    private fun touchHelper(rv: RecyclerView): ItemTouchHelper =
        (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()

    /**
     * For a leader the publish button first offers a choice, and the moment option leads to the
     * category screen.
     */
    @Test
    fun publishingAsksTheLeaderWhatToPublish() {
        Session.login(Session.user("团长", leader = true))
        Windows.tap(Moments.home().requireView().findViewById(R.id.moment_ivPublish))
        Windows.tap(Windows.view(R.id.moment_ivPublishMoment))
        Windows.next(MomentCategoryActivity::class.java)
    }

    /**
     * A member whose community has a leader goes straight to the categories. A member of a
     * community without one is offered to apply, and confirming opens ApplyQzActivity.
     */
    @Test
    fun publishingGoesToTheCategoriesOnlyWhereTheCommunityHasALeader() {
        val leader = Session.user("团长", leader = true)
        Session.login(Session.user(community = leader.communityId))
        Windows.tap(Moments.home().requireView().findViewById(R.id.moment_ivPublish))
        Windows.next(MomentCategoryActivity::class.java)

        Session.login(Session.user(community = c))
        Windows.tap(Moments.home().requireView().findViewById(R.id.moment_ivPublish))
        Await.until("the apply-leader prompt") { Windows.texts().any { "申请" in it } }
        Windows.tap(Windows.view(R.id.comm_btnOk))
        Windows.next(ApplyQzActivity::class.java)
    }
}
