/*
 * Builds the service tab from a banner and a list of community services, both filled by presenter
 * callbacks. initData requests both lists once, and pull-to-refresh requests them again. The
 * refresh indicator is finished only when the community service list arrives, not when the banner
 * data does. Item taps are debounced per view at 1200 ms. They then open either the community head
 * entry or a servant's detail page.
 */
package com.alteria.sq.service.ui.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.adapter.GoodBannerAdapter
import com.alteria.sq.good.utils.BannerUtils
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.service.R
import com.alteria.sq.service.bean.ServiceFunBean
import com.alteria.sq.service.databinding.ServiceFragmentServiceBinding
import com.alteria.sq.service.mvp.contract.ServiceFgContract
import com.alteria.sq.service.mvp.model.ServiceAtModel
import com.alteria.sq.service.mvp.presenter.ServiceAtPresenter
import com.alteria.sq.service.ui.activity.ServantDetailsActivity
import com.alteria.sq.service.ui.adapter.ServiceFunctionAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlin.math.abs

/**
 * <p>PackageName:     com.alteria.sq.service.ui.fragment</p>
 * <p>ClassName:       ServiceFragment</p>
 * <p>Description:     服务</p>
 */
class ServiceFragment : BaseMvpFragment<ServiceFragmentServiceBinding, ServiceAtPresenter>(),
    ServiceFgContract.View {

    override fun setLayoutResId(): Int {
        return R.layout.service_fragment_service
    }

    override fun useLazyLoad(): Boolean {
        return true
    }

    override fun createViewBinding(rootView: View): ServiceFragmentServiceBinding {
        return ServiceFragmentServiceBinding.bind(rootView)
    }

    override fun createPresenter(): ServiceAtPresenter {
        return ServiceAtPresenter(myContext, ServiceAtModel(), this)
    }

    override fun initView() {
        initServiceBanner()
        initCommunityService()
    }

    private var mGoodBanner: Banner<GoodBannerBean, GoodBannerAdapter<GoodBannerBean>>? = null

    private fun initServiceBanner() {
        mGoodBanner = mBinding.root.findViewById(R.id.service_banner)
        with(mGoodBanner) {
            // The banner starts with an empty adapter, and onLoadServiceBanner later supplies the
            // real data through setDatas.
            this?.setAdapter(GoodBannerAdapter(ArrayList()))
            // Registers this fragment as the lifecycle owner that the banner observes.
            this?.addBannerLifecycleObserver(this@ServiceFragment)
            this?.indicator = CircleIndicator(myContext)
            // Only GoodBannerBean items are passed to BannerUtils.open; other data types are
            // ignored.
            this?.setOnBannerListener { data, _ ->
                if (data is GoodBannerBean) {
                    BannerUtils.open(myContext,data)
                }
            }
        }
    }

    var mCommunityServiceAdapter: ServiceFunctionAdapter? = null

    private fun initCommunityService() {
        mCommunityServiceAdapter = ServiceFunctionAdapter()
        mBinding.serviceRvCommunityService.adapter = mCommunityServiceAdapter
        mCommunityServiceAdapter?.setOnItemClickListener { adapter, view, position ->
            val preClickTimeMillis: Long = view.getLastItemClickTime()
            val clickTimeMillis: Long = SystemClock.elapsedRealtime()
            if (abs(clickTimeMillis - preClickTimeMillis) > 1200 || adapter is Checkable) {
                view.setLastItemClickTime(clickTimeMillis)
                val serviceBean = mCommunityServiceAdapter?.getItem(position)
                if (serviceBean != null) {
                    // Position 0 is always treated as the community head entry, whatever its
                    // serviceType. Every other position opens ServantDetailsActivity with the
                    // item's id as servantId.
                    if (position==0){
                        qzPress(serviceBean.id)
                    }else{
                        val bundle = Bundle()
                        bundle.putString("servantId", serviceBean.id)
                        jumpTo(ServantDetailsActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    //社区长
    fun qzPress(qzUserId:String?) {
        // A null or empty id routes to the apply page through ARouter. Otherwise the id is passed
        // to toUserHomepage, which opens that user's homepage.
        if(qzUserId.isNullOrEmpty()){
            ARouter.getInstance().build("/user/applyQz").navigation()
        }else{
            JumpToUtils.toUserHomepage(qzUserId, false)
        }
    }

    private fun initGaService() {
        val adapter = ServiceFunctionAdapter()
        mBinding.serviceRvGaService.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            val preClickTimeMillis: Long = view.getLastItemClickTime()
            val clickTimeMillis: Long = SystemClock.elapsedRealtime()
            // Here adapter is the local ServiceFunctionAdapter, because the listener's own adapter
            // argument is ignored.
            if (abs(clickTimeMillis - preClickTimeMillis) > 1200 || adapter is Checkable) {
                view.setLastItemClickTime(clickTimeMillis)
                val question = adapter.getItem(position)
            }
        }
    }

    override fun initListener() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Refresh passes false where the first load passes true, and it requests both the
            // service list and the banner again.
            mPresenter.loadCommunityService(false)
            mPresenter.loadServiceBanner()
        }
    }

    override fun initData() {
        mPresenter.loadServiceBanner()
        mPresenter.loadCommunityService(true)
    }


    override fun onLoadCommunityService(list: List<ServiceFunBean>) {
        mCommunityServiceAdapter?.setList(list)
        // Ends the pull-to-refresh. The banner callback does not, so the indicator follows only
        // this list.
        mBinding.refreshLayout.finishRefresh()
    }

    override fun onLoadServiceBanner(list: List<GoodBannerBean>) {
        // Uses a null-safe call because findViewById may not have found the banner in the layout.
        mGoodBanner?.setDatas(list)
    }
}
