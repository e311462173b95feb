/*
 * Shows a service provider: the servantId from the launch extras is sent to the presenter, and
 * onLoadServantDetails fills the banner, name, phone, address and introduction and keeps the bean.
 * The consult button reads that bean, so it does nothing until the details arrive; reloadData
 * repeats the same request.
 */
package com.alteria.sq.service.ui.activity

import android.os.Bundle
import android.view.View
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ui.adapter.GoodBannerAdapter
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.service.R
import com.alteria.sq.service.bean.ImgArray
import com.alteria.sq.service.bean.ServantDetailsBean
import com.alteria.sq.service.databinding.ServiceServantDetailsBinding
import com.alteria.sq.service.mvp.contract.ServantDetailsAtContract
import com.alteria.sq.service.mvp.model.ServantDetailsAtModel
import com.alteria.sq.service.mvp.presenter.ServantDetailsAtPresenter
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.CircleIndicator

/**
 * <p>Description:     服务者详情 (route /service/servantInfo)</p>
 */
class ServantDetailsActivity : BaseMvpActivity<ServiceServantDetailsBinding, ServantDetailsAtPresenter>(),
    ServantDetailsAtContract.View {

    /**
     * Empty means no id was passed, so initBundle warns and finishes.
     */
    private var mServantId: String = ""
    /**
     * Null until onLoadServantDetails; gives the chat its user id and name.
     */
    private var mServantInfo: ServantDetailsBean? = null

    override fun createPresenter(): ServantDetailsAtPresenter {
        return ServantDetailsAtPresenter(getMyContext(), ServantDetailsAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.service_servant_details
    }

    override fun createViewBinding(rootView: View): ServiceServantDetailsBinding {
        return ServiceServantDetailsBinding.bind(rootView)
    }

    override fun userToolbar(): Boolean = false

    override fun immersionBarConfig(): ImmersionBar = super.immersionBarConfig().statusBarView(mBinding.statusBarView)

    /**
     * "servantId" comes in the "bundle" from jumpTo, or as a top-level extra from the route.
     */
    override fun initBundle(bundle: Bundle?) {
        // The bundle is tried first, then the intent; with neither, the field keeps its empty
        // start value.
        mServantId = bundle?.getString("servantId") ?: intent.getStringExtra("servantId") ?: mServantId
        if (mServantId.isEmpty()) {
            showBundleWaringMsg()
            finish()
        }
    }

    override fun initView() {
        // Starts empty and is typed to ImgArray, which gives its key through getBannerImgUrl.
        mBinding.serviceServantBanner.setAdapter(GoodBannerAdapter<ImgArray>(ArrayList()))
        mBinding.serviceServantBanner.addBannerLifecycleObserver(this)
        mBinding.serviceServantBanner.indicator = CircleIndicator(this)
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener { finishActivity() }
        // Consulting opens the one-to-one chat with the provider, as the provider list does.
        mBinding.llZx.setOnClickListener {
            // Passes the provider's userId and name with 2 as the third argument.
            mServantInfo?.let { JumpToUtils.toSingleChat(it.userId, it.name, 2) }
        }
    }

    override fun initData() {
        mPresenter.loadServantDetails(mServantId)
    }

    override fun reloadData() {
        mPresenter.loadServantDetails(mServantId)
    }

    override fun onLoadServantDetails(info: ServantDetailsBean) {
        mServantInfo = info
        // A null imgArray becomes an empty list, which leaves the banner without images.
        mBinding.serviceServantBanner.setDatas(info.imgArray.orEmpty())
        mBinding.tvServiceProviderName.text = info.name
        mBinding.tvPhone.text = info.phone
        mBinding.tvAddress.text = info.address
        mBinding.tvDesc.text = info.introduce
    }
}
