/*
 * Hosts two OrderTypeFragment pages in a ViewPager2, coupon orders then goods orders, under two
 * tab headers. The "order_manager" flag from the intent picks the title and is handed to both
 * fragments. Tab taps change the page, and the page change callback marks the matching tab, so
 * both paths end in setSelectTab.
 */
package com.alteria.sq.mall.ui.activity.order

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ui.adapter.ViewPage2Adapter
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallMyOrderBinding
import com.alteria.sq.mall.ui.fragment.order.OrderTypeFragment

/**
 * 我的订单 / 订单管理 (route "/mall/myOrderAt"): coupon orders and goods orders
 */
class MyOrderActivity : BaseActivity<MallMyOrderBinding>() {

    /**
     * False unless the intent carries order_manager as true.
     */
    private var mIsOrderManager = false // 是否订单管理入口

    override fun setLayoutResId() = R.layout.mall_my_order

    override fun createViewBinding(rootView: View) = MallMyOrderBinding.bind(rootView)

    override fun initBundle(bundle: Bundle?) {
        // ARouter puts "order_manager" on the intent itself, not in the "bundle" extra.
        mIsOrderManager = intent.getBooleanExtra("order_manager", false)
    }

    override fun initToolbar() {
        setPageTitle(getString(if (mIsOrderManager) R.string.user_order_manager else R.string.user_my_order))
    }

    override fun initView() {
        // Page 0 = coupon orders (order_type 2), page 1 = goods orders (order_type 1), as the tabs.
        val fragments = listOf(2, 1).map { type ->
            OrderTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt("order_type", type)
                    // Each fragment gets its order type and the same manager flag.
                    putBoolean("order_manager", mIsOrderManager)
                }
            }
        }
        mBinding.viewPager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setSelectTab(position)
                }
            })
            adapter = ViewPage2Adapter(this@MyOrderActivity, fragments)
            // With the limit equal to the page count of 2, each page is kept alive while the other
            // one is shown.
            offscreenPageLimit = fragments.size
        }
        // Marks the coupon tab for the first page shown.
        setSelectTab(0)
    }

    override fun initListener() {
        // the page change callback marks the tab
        mBinding.llCoupon.setOnClickListener { mBinding.viewPager.setCurrentItem(0, false) }
        mBinding.llGood.setOnClickListener { mBinding.viewPager.setCurrentItem(1, false) }
    }

    /**
     * Index 0 selects the coupon tab and its line, 1 the goods tab and its line; any other value
     * clears both.
     */
    private fun setSelectTab(index: Int) {
        mBinding.apply {
            tvCoupon.isSelected = index == 0
            lineCouponOrder.isSelected = index == 0
            tvGood.isSelected = index == 1
            lineGoodOrder.isSelected = index == 1
        }
    }
}
