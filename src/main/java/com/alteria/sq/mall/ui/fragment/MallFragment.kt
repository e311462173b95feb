/*
 * Hosts the mall home screen: a banner carousel above a two-tab ViewPager2 with a coupon page and,
 * only when qzUserId is non-empty, a goods page. initView builds the banner and pager,
 * initListener wires tab clicks and pull-to-refresh, and initData asks the presenter for banners,
 * which arrive in onLoadMallBannerSuccess. setSelectTab keeps mCurrentIndex, the pager position
 * and the tab highlight in step, whether the user taps a tab or swipes. Pull-to-refresh reloads
 * the banners and the current tab's list, and the spinner closes only when a MallHomeRefreshEvent
 * arrives.
 */
package com.alteria.sq.mall.ui.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alteria.sq.eventbus.mall.MallHomeRefreshEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.ui.adapter.GoodBannerAdapter
import com.alteria.sq.good.ui.adapter.ViewPage2Adapter
import com.alteria.sq.good.utils.BannerUtils
import com.alteria.sq.mall.R
import com.alteria.sq.mall.databinding.MallFragmentMallBinding
import com.alteria.sq.mall.mvp.contract.MallFgContract
import com.alteria.sq.mall.mvp.model.MallFgModel
import com.alteria.sq.mall.mvp.presenter.MallFgPresenter
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MallFragment : BaseMvpFragment<MallFragmentMallBinding, MallFgPresenter>(),
    MallFgContract.View {

    /**
     * Looked up by id in initView and null before that.
     */
    private var mMallBanner: Banner<GoodBannerBean, GoodBannerAdapter<GoodBannerBean>>? = null
    private lateinit var mCouponFragment: CouponFragment
    /**
     * Assigned only when qzUserId is non-empty, so any read must happen on the goods tab, which
     * exists only in that case.
     */
    private lateinit var mGoodsFragment: GoodsFragment
    /**
     * Starts at -1 so that the first setSelectTab(0) is not cut short by its equal-index return.
     */
    private var mCurrentIndex = -1

    override fun createPresenter(): MallFgPresenter {
        return MallFgPresenter(myContext, MallFgModel(), this)
    }

    override fun setLayoutResId() = R.layout.mall_fragment_mall

    override fun createViewBinding(rootView: View): MallFragmentMallBinding {
        return MallFragmentMallBinding.bind(rootView)
    }

    override fun initStatusBar() {
        ImmersionBar.setStatusBarView(this, mBinding.statusBarView)
    }

    override fun initView() {
        initBannerView()
        initViewPager()
    }

    private fun initBannerView() {
        mMallBanner = mBinding.root.findViewById(R.id.mall_banner)
        mMallBanner?.run {
            // The banner starts with an empty list, and onLoadMallBannerSuccess fills it later.
            setAdapter(GoodBannerAdapter<GoodBannerBean>(ArrayList()))
                .addBannerLifecycleObserver(this@MallFragment)
                .setIndicator(CircleIndicator(myContext))
                .setOnBannerListener { data, _ ->
                    if (data is GoodBannerBean) {
                        // Only GoodBannerBean entries are opened, and any other data is ignored.
                        BannerUtils.open(myContext, data)
                    }
                }
        }
    }

    private fun initViewPager() {
        mCouponFragment = CouponFragment()
        ArrayList<Fragment>().let {
            it.add(mCouponFragment)
            // The goods page and its tab exist only for a non-empty qzUserId.
            if (SpUserMgr.getInstance().qzUserId.length > 0) {
                mGoodsFragment = GoodsFragment()
                it.add(mGoodsFragment)
                // With no goods page, hiding this tab keeps setSelectTab(1) from being reached by
                // a click.
                mBinding.llGoods.visibility = View.VISIBLE
            } else {
                mBinding.llGoods.visibility = View.GONE
            }
            val viewPage2Adapter =
                ViewPage2Adapter(childFragmentManager, lifecycle, it)
            mBinding.mallViewPager.run {
                //Kill ViewPager2 recyclerView overscroll
                clearAnimation()
                // The first child of ViewPager2 is its internal RecyclerView, and here both its
                // overscroll glow and item prefetch are turned off.
                if (childCount > 0) {
                    val recyclerView = getChildAt(0)
                    if (recyclerView is RecyclerView) {
                        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                        recyclerView.layoutManager?.isItemPrefetchEnabled = false
                    }
                }
                // Swipes go through setSelectTab as well, and because setSelectTab returns early
                // on an unchanged index, its own setCurrentItem call does not loop back.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        setSelectTab(position)
                    }
                })
                adapter = viewPage2Adapter
                // With one or two pages, a limit equal to the page count keeps every page alive
                // while the user switches tabs.
                offscreenPageLimit = it.size
            }
        }
        setSelectTab(0)
    }

    override fun initListener() {
        // Tab clicks ignore repeats within 1000 ms
        mBinding.llCoupon.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = SystemClock.elapsedRealtime()
                    if (abs(curTime - this@run.getLastClickTime()) > 1000 || this@run is Checkable) {
                        this@run.setLastClickTime(curTime)
                        setSelectTab(0)
                    }
                }
            })
        }
        mBinding.llGoods.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = SystemClock.elapsedRealtime()
                    if (abs(curTime - this@run.getLastClickTime()) > 1000 || this@run is Checkable) {
                        this@run.setLastClickTime(curTime)
                        setSelectTab(1)
                    }
                }
            })
        }
        mBinding.mallRefreshLayout.run {
            setOnRefreshListener {
                getMPresenter().loadMallBanner()
                // mCurrentIndex 0 refreshes coupons, and any other index refreshes goods.
                if (mCurrentIndex == 0) mCouponFragment.refreshCouponList() else {
                    mGoodsFragment.refreshGoodList()
                }
            }
        }
    }

    internal fun setSelectTab(selectIndex: Int) {
        // The early return makes repeated selections of the same tab cheap.
        if (mCurrentIndex == selectIndex) return
        mCurrentIndex = selectIndex
        // The false argument switches pages without a smooth-scroll animation.
        mBinding.mallViewPager.setCurrentItem(selectIndex, false)
        if (selectIndex == 0) {
            mBinding.tvCoupon.isSelected = true
            mBinding.lineCoupon.isSelected = true
            mBinding.tvGoods.isSelected = false
            mBinding.lineGoods.isSelected = false
        } else {
            mBinding.tvCoupon.isSelected = false
            mBinding.lineCoupon.isSelected = false
            mBinding.tvGoods.isSelected = true
            mBinding.lineGoods.isSelected = true
        }
    }

    override fun initData() {
        getMPresenter().loadMallBanner()
    }

    override fun onLoadMallBannerSuccess(bannerList: List<GoodBannerBean>) {
        mMallBanner?.setDatas(bannerList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        // Rebuilds the pages and adapter so that the goods tab is re-evaluated against the current
        // qzUserId.
        initViewPager()
        getMPresenter().loadMallBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMallHomeRefreshEvent(event: MallHomeRefreshEvent) {
        // Closes the pull-to-refresh spinner that setOnRefreshListener left running.
        mBinding.mallRefreshLayout.finishRefresh()
    }

    override fun useLazyLoad() = true
    override fun userEventBus() = true

}
