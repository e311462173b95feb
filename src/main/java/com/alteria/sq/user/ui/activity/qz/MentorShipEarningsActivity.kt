/*
 * Shows a three-tab earnings screen whose header row and ViewPager2 of fragments stay in step. A
 * header click and a swipe both go through setSelectTab, which records the index, moves the pager
 * without animation and marks only the chosen header's text and underline as selected. The
 * toolbar's right icon opens AddApprenticeActivity. The today and total amounts at the top are not
 * loaded here; they are written whenever a StIncomeEvent is received on the main thread, with
 * userEventBus returning true alongside that subscriber.
 */
package com.alteria.sq.user.ui.activity.qz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alteria.sq.eventbus.user.StIncomeEvent
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ui.adapter.ViewPage2Adapter
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserMentorshipEarningsBinding
import com.alteria.sq.user.ui.fragment.st.StFundingDetailsFragment
import com.alteria.sq.user.ui.fragment.st.StShipFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 师傅收益
 */
class MentorShipEarningsActivity : BaseActivity<UserMentorshipEarningsBinding>() {

    /**
     * Starts at -1 so that the first setSelectTab call is never skipped by the equality guard,
     * whatever index it carries.
     */
    private var mIndex = -1

    override fun setLayoutResId(): Int {
        return R.layout.user_mentorship_earnings
    }

    override fun createViewBinding(rootView: View): UserMentorshipEarningsBinding {
        return UserMentorshipEarningsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_st_earning))
        // getRightIvMore may return null, and then no add-apprentice button is set up.
        val ivRight = getRightIvMore()
        ivRight?.apply {
            val margins = UITools.dip2Px(5)
            setImageResource(R.mipmap.user_ic_add_apprentice)
            setPadding(margins, margins, margins, margins)
            setOnClickListener { jumpTo(AddApprenticeActivity::class.java) }
        }
    }

    override fun initView() {
        mBinding?.apply {
            // Only the first tab's underline is preselected here, before any index has been
            // recorded in mIndex.
            userLineFundingDetails.isSelected = true
            //资金明细
            userLlFundingDetails.setOnClickListener { setSelectTab(0) }
            //我的徒弟
            userLlMyApprentice.setOnClickListener { setSelectTab(1) }
            //我的师傅
            userLlMyMaster.setOnClickListener { setSelectTab(2) }
            //Adapter
            val fragments: MutableList<Fragment> =  ArrayList()
            // Page order must match the indices in setSelectTab: 0 is funding details, 1 is
            // StShipFragment with type 1, and 2 is StShipFragment with no arguments.
            fragments.add(StFundingDetailsFragment())
            val fragment = StShipFragment()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            fragment.arguments = bundle
            fragments.add(fragment)
            fragments.add(StShipFragment())
            val pagerAdapter = ViewPage2Adapter(this@MentorShipEarningsActivity, fragments)
            userViewPager.clearAnimation()
            // When the pager already holds its internal RecyclerView as the first child, its
            // over-scroll glow is turned off. The adapter and page limit are set again below in
            // either case.
            if (userViewPager.childCount > 0) {
                val child = userViewPager.getChildAt(0)
                if (child is RecyclerView) { child.overScrollMode = View.OVER_SCROLL_NEVER }
                userViewPager.adapter = pagerAdapter
                // A limit equal to the page count (3) keeps every page alive, so switching tabs
                // does not recreate the fragments.
                userViewPager.offscreenPageLimit = fragments.size
            }
            // A swipe reports back through setSelectTab. When a header click has already set the
            // same index, the onPageSelected that follows stops at the mIndex guard.
            userViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // 通过ViewPager2获取滑动到了第几页，接着修改index的位置即可
                    setSelectTab(position)
                }
            })
            userViewPager.adapter = pagerAdapter
            userViewPager.offscreenPageLimit = fragments.size
        }
    }

    private fun setSelectTab(index: Int) {
        // This guard also ends the loop in which setCurrentItem fires onPageSelected, which calls
        // setSelectTab again with the same index.
        if (index == mIndex) return
        mIndex = index
        mBinding?.userViewPager?.setCurrentItem(index, false)
        // Every header is cleared first and one is then set, so at most one tab shows as selected.
        setDefaultTabView()
        when (index) {
            0 -> {
                mBinding?.userTvFundingDetails?.isSelected = true
                mBinding?.userLineFundingDetails?.isSelected = true
            }
            1 -> {
                mBinding?.userTvMyApprentice?.isSelected = true
                mBinding?.userLineMyApprentice?.isSelected = true
            }
            else -> {
                // The else branch handles index 2 and any other value, so an unexpected index
                // selects the master tab.
                mBinding?.userTvMyMaster?.isSelected = true
                mBinding?.userLineMyMaster?.isSelected = true
            }
        }
    }

    private fun setDefaultTabView() {
        mBinding?.apply {
            userTvFundingDetails.isSelected = false
            userLineFundingDetails.isSelected = false
            userTvMyApprentice.isSelected = false
            userLineMyApprentice.isSelected = false
            userTvMyMaster.isSelected = false
            userLineMyMaster.isSelected = false
        }
    }


    /**
     * 师徒收益
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStIncomeEvent(event: StIncomeEvent) {
        // If the binding is null, the event is dropped and the amounts keep their old text.
        mBinding?.apply {
            userTvTodayEarningsMoney.text = event.todayIncome
            userTvTotalEarningMoney.text = event.totalIncome
        }
    }

    override fun userEventBus() = true
}
