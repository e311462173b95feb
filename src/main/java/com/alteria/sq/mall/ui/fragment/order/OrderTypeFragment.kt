/*
 * Hosts four OrderListFragment pages in a ViewPager2, one per order status, all sharing this
 * fragment's order type and manager flag. Four text tabs sit above the pager. A tab click and a
 * swipe both end in setGoodOrderTab, which moves the pager and highlights the chosen tab, so the
 * tab colours follow the page whichever way it changes. The fourth tab's label depends on the
 * order type.
 */
package com.alteria.sq.mall.ui.fragment.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alteria.sq.good.base.BaseFragment
import com.alteria.sq.good.ui.adapter.ViewPage2Adapter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallFgOrderTypeBinding

/**
 * @Description 订单Fragment
 */
class OrderTypeFragment : BaseFragment<MallFgOrderTypeBinding>() {

    private var mOrderType = 0 //订单类型
    private var mIsOrderManager = false //是否是订单管理

    override fun setLayoutResId(): Int {
        return R.layout.mall_fg_order_type
    }

    override fun createViewBinding(rootView: View) :MallFgOrderTypeBinding{
        return MallFgOrderTypeBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // Missing arguments fall back to type 0 and no manager mode.
        mOrderType = bundle?.getInt("order_type", 0) ?: 0
        mIsOrderManager = bundle?.getBoolean("order_manager", false) ?: false
    }

    override fun initData() {
        HiLog.i("orderType   $mOrderType")
    }

    override fun initView() {
        // Only type 1 labels the fourth tab as refund. Every other type labels it as expired, and
        // both map to status 5 below.
        if (mOrderType == 1) {
            mBinding?.tvRefund?.setText(R.string.mall_refund)
        } else {
            mBinding?.tvRefund?.setText(R.string.mall_expired)
        }
        initOrderFragment()
    }

    private fun initOrderFragment() {
        // Must match the four tab TextViews and the four cases of the status mapping below.
        val titleCount = 4
        val fgList = ArrayList<Fragment>()
        for (i in 0 until titleCount) {
            val bundle = Bundle()
            bundle.putInt("order_type", mOrderType)
            val fragment = OrderListFragment()
            // Maps tab position to order status: 0 gives 0 (all), 1 gives 2, 2 gives 4 and 3 gives
            // 5. For example, the tvWrittenOff tab at position 2 loads status 4.
            bundle.putInt("order_status", when (i) {
                1 -> 2
                2 -> 4
                3 -> 5
                else -> 0
            })
            bundle.putBoolean("order_manager", mIsOrderManager)
            fragment.arguments = bundle
            fgList.add(fragment)
        }

        val adapter = ViewPage2Adapter(this, fgList)
        mBinding?.apply {
            viewPagerOrder.clearAnimation()
            if (viewPagerOrder.childCount > 0) {
                // The pager's first child is its internal RecyclerView. Overscroll glow and item
                // prefetch are turned off on it.
                val recyclerView = viewPagerOrder.getChildAt(0)
                if (null != recyclerView && recyclerView is RecyclerView) {
                    //去除滑动阴影
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    val layoutManager = recyclerView.layoutManager
                    layoutManager?.isItemPrefetchEnabled = false
                }
            }

            // 配置ViewPage2
            viewPagerOrder.run {
                // Swipes go through the same tab-highlighting path as tab clicks.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        //当ViewPage2页面选择后回调
                        setGoodOrderTab(position)
                    }
                })
                this.adapter = adapter
                // Set to 4 here, so every page fragment stays created off screen. Each list still
                // loads its data lazily.
                offscreenPageLimit = fgList.size
            }
        }

        mBinding?.tvAll?.setOnClickListener { setGoodOrderTab(0) }
        mBinding?.tvHasBuy?.setOnClickListener { setGoodOrderTab(1) }
        mBinding?.tvWrittenOff?.setOnClickListener { setGoodOrderTab(2) }
        mBinding?.tvRefund?.setOnClickListener { setGoodOrderTab(3) }
    }

    /**
     * Jumps to the page without a scroll animation. All tabs are first reset to the grey colour,
     * then only the chosen one is darkened. Any index other than 0, 1 or 2 highlights tvRefund.
     */
    private fun setGoodOrderTab(index: Int) {
        mBinding?.run {
            viewPagerOrder.setCurrentItem(index, false)
            setGoodDefaultView()
            if (index == 0) {
                tvAll.setTextColor(UITools.getColor(R.color.text_color_333333))
            } else if (index == 1) {
                tvHasBuy.setTextColor(UITools.getColor(R.color.text_color_333333))
            } else if (index == 2) {
                tvWrittenOff.setTextColor(UITools.getColor(R.color.text_color_333333))
            } else {
                tvRefund.setTextColor(UITools.getColor(R.color.text_color_333333))
            }
        }
    }

    private fun setGoodDefaultView() {
        mBinding?.run {
            tvAll.setTextColor(UITools.getColor(R.color.text_color_888888))
            tvHasBuy.setTextColor(UITools.getColor(R.color.text_color_888888))
            tvWrittenOff.setTextColor(UITools.getColor(R.color.text_color_888888))
            tvRefund.setTextColor(UITools.getColor(R.color.text_color_888888))
        }
    }

    /**
     * Lazy loading is turned on for this host fragment as well.
     */
    override fun useLazyLoad(): Boolean {
        return true
    }

}
