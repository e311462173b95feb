/*
 * Shows a paged list of nearby coupons. The presenter loads pages, and onLoadCouponList and
 * onLoadCouponListComplete append or replace rows and settle the load-more state. mPageIndex is
 * shared by the first load, load-more, refresh, community switches and the location path, and a
 * failed page is rolled back so it is requested again. A location flow checks permission and the
 * system switch, and on the first successful fix requests coupons near those coordinates.
 */
package com.alteria.sq.mall.ui.fragment

import android.os.Bundle
import android.view.View
import com.quavario.city.selector.util.LocationUtils
import com.alteria.sq.eventbus.mall.MallHomeRefreshEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.CouponBean
import com.alteria.sq.mall.databinding.MallFragmentCouponBinding
import com.alteria.sq.mall.mvp.contract.CouponFgContract
import com.alteria.sq.mall.mvp.model.CouponFgModel
import com.alteria.sq.mall.mvp.presenter.CouponFgPresenter
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.adapter.SurroundingCouponAdapter
import com.hjq.permissions.XXPermissions
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 描述：周边商品券界面
 */
class CouponFragment :
    BaseMvpFragment<MallFragmentCouponBinding, CouponFgPresenter>(),
    CouponFgContract.View {

    /**
     * Created in initView and null before that, so every use goes through safe calls.
     */
    private var mAdapter: SurroundingCouponAdapter? = null
    /**
     * 1-based number of the last requested page.
     */
    private var mPageIndex = 1

    /**
     * Obtained on the first startLocation call and reused afterwards.
     */
    private var mLocationManager: TencentLocationManager? = null     // 腾讯地图定位
    private var mLongitude = 0.0     // 经度
    private var mLatitude = 0.0      // 纬度

    /**
     * Fine and coarse location are requested together, and success needs all of them granted.
     */
    private val mLocationPermission = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

    // 是否是跳转到权限设置页面， 防止无限循环申请权限
    private var mIsToAuthSetting = false

    override fun createPresenter(): CouponFgPresenter {
        return CouponFgPresenter(myContext, CouponFgModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.mall_fragment_coupon
    }

    override fun createViewBinding(rootView: View): MallFragmentCouponBinding {
        return MallFragmentCouponBinding.bind(rootView)
    }

    override fun initView() {
        initCouponRv()
    }

    private fun initCouponRv() {
        mAdapter = SurroundingCouponAdapter()
        mBinding.rvGoods.adapter = mAdapter

        // The position is resolved against the current adapter data; if no item is found, the
        // click is ignored.
        mAdapter?.setOnItemClickListener { _, _, i ->
            val bean = mAdapter?.getItem(i) ?: return@setOnItemClickListener
            val bundle = Bundle().apply {
                putString("coupon_id", bean.id)
            }
            jumpTo(CouponDetailsActivity::class.java, bundle)
        }
    }

    override fun initListener() {
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request. If that page fails,
            // onLoadCouponListComplete steps it back: e.g. page 3 fails and the index returns to
            // 2, so the next load-more asks for page 3 again.
            mPageIndex++

            // 加载更多
            mPresenter.loadCouponList(mPageIndex, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs once per trip away: the flag is cleared before startLocation, so a later resume
        // does nothing unless a popup sets the flag again.
        if (mIsToAuthSetting) {
            mIsToAuthSetting = false
            startLocation()
        }
    }

    override fun initData() {
        // 初始化数据
        mPresenter.loadCouponList(mPageIndex, true)
    }


    // 获取定位权限
    private fun checkLocationPermission() {
        XXPermissions.with(this)
            .permission(mLocationPermission)
            .request { permissions, all ->
                if (all) {  // 获取定位权限成功
                    startLocation()
                } else {  // 没有获取到权限
                    HiTipsPop(myContext).setTitle().setMessageRes(R.string.mall_zb_location_message)
                        .setOkBtnText(getString(R.string.mall_author))
                        .setOnOkClickListener() {
                            // Set before leaving so that onResume retries location when the user
                            // comes back.
                            mIsToAuthSetting = true
                            XXPermissions.startPermissionActivity(this, permissions)
                        }
                        .showPopupWindow()
                }
            }
    }

    // 开始定位
    private fun startLocation() {
        // 先检查定位是否开启
        if (!LocationUtils.isOpenLocation(myContext)) {
            // With location services off, the user is offered the system switch and startLocation
            // stops here; onResume calls it again after they return.
            HiTipsPop(myContext).setTitle()
                .setMessageRes(R.string.mall_open_gps_message)
                .setOkBtnText(getString(R.string.mall_open))
                .setOnOkClickListener() {
                    mIsToAuthSetting = true
                    LocationUtils.toOpenLocation(myContext, 1001)
                }.showPopupWindow()
            return
        }

        if (mLocationManager == null) {
            mLocationManager = TencentLocationManager.getInstance(myContext)
        }

        //创建定位请求
        val tencentLocationRequest = TencentLocationRequest.create()
        //设置定位周期（位置监听器回调周期）为2s
        tencentLocationRequest.interval = 2000L
        //设置定位请求级别
        tencentLocationRequest.requestLevel = 3

        // Updates arrive every 2000 ms until the first success; then the listener removes itself,
        // so only one fix triggers a nearby load.
        mLocationManager?.requestLocationUpdates(
            tencentLocationRequest,
            object : TencentLocationListener {
                override fun onLocationChanged(
                    tencentLocation: TencentLocation,
                    code: Int,
                    desc: String
                ) {
                    // Every callback is logged. Only code 0 stores the coordinates and stops
                    // updates; other codes wait for the next interval.
                    HiLog.d("定位 =>  onLocationChanged  code:  $code     desc:  $desc")
                    // 定位成功返回码为 0
                    if (code == 0) {
                        mLongitude = tencentLocation.longitude
                        mLatitude = tencentLocation.latitude

                        // 移除位置更新监听
                        mLocationManager?.removeUpdates(this)

                        // Passes the current mPageIndex, which is not reset here, with the refresh
                        // flag set.
                        mPresenter.loadNearbyCouponList(mLongitude, mLatitude, mPageIndex, true)

                        HiLog.d("定位 =>  onLocationChanged   ${tencentLocation.address}    latitude:  ${tencentLocation.latitude}  longitude:  ${tencentLocation.longitude} cityCode:  ${tencentLocation.cityCode}")
                    }
                }

                override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
                    HiLog.d("定位 =>  onLocationChanged  p0:  $p0     p1:  $p1    p2:  $p2")
                }
            }
        )
    }

    /**
     * 刷新周边商品列表
     */
    fun refreshCouponList() {
        mPageIndex = 1
        // 初始化数据
        mPresenter.loadCouponList(mPageIndex, true)
    }

    override fun onLoadCouponList(list: MutableList<CouponBean>, isRefresh: Boolean) {
        // 刷新
        if (isRefresh) {
            // On refresh the old rows are dropped first; an empty result then shows the empty view
            // instead of adding rows.
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()

            // 显示缺省图
            if (list.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyView(getString(R.string.mall_empty_goods)))
            } else {
                mAdapter?.addData(list)
            }
        } else {
            // 加载更多
            mAdapter?.addData(list)
        }

        // 判断是否还有更多数据
        if (list.isNoMoreData()) {
            // 没有更多了设置标记
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Called after each load attempt. It always ends the load-more state and always posts
     * MallHomeRefreshEvent, whether or not the load succeeded.
     */
    override fun onLoadCouponListComplete(isSuccess: Boolean) {
        // 结束加载
        mBinding.refreshLayout.finishLoadMore(isSuccess)
        // A failed page is undone so the same page is requested again; the index is never
        // decremented below 1.
        if (!isSuccess && mPageIndex > 1) {
            mPageIndex--
        }
        // 发送事件，刷新商城首页
        EventBus.getDefault().post(MallHomeRefreshEvent())
    }

    /**
     * 监听社区变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        // Reloads from page 1 only when mIsLoadData is true; otherwise the switch is ignored here.
        if (mIsLoadData) {
            // 初始化数据
            mPageIndex = 1
            mPresenter.loadCouponList(mPageIndex, true)
        }
    }

    override fun useLazyLoad(): Boolean {
        return true
    }

    override fun userEventBus(): Boolean {
        return true
    }
}
