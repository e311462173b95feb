/*
 * Shows one coupon: initBundle reads the coupon id, initData asks the presenter for its details,
 * and onGetCouponDetails fills the banner or cover, prices, sale count, the first sku's stock and
 * validity, and the detail web page. The loaded bean is kept in mCouponInfo, which the buy button
 * reads, so a tap before the details arrive does nothing. Buying forwards the coupon id, the
 * description and the first sku's id and sale price to CouponPaymentActivity. reloadData repeats
 * the same request.
 */
package com.alteria.sq.mall.ui.activity.coupon

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.loadCouponUrl
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.CouponDetailsBean
import com.alteria.sq.mall.databinding.MallCouponDetailsBinding
import com.alteria.sq.mall.mvp.contract.CouponDetailsAtContract
import com.alteria.sq.mall.mvp.model.CouponDetailsAtModel
import com.alteria.sq.mall.mvp.presenter.CouponDetailsAtPresenter
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * 优惠券详情 (route "/mall/couponDetails")
 */
class CouponDetailsActivity : BaseMvpActivity<MallCouponDetailsBinding, CouponDetailsAtPresenter>(),
    CouponDetailsAtContract.View {

    /**
     * Empty means no id was passed; initBundle then warns and closes the screen.
     */
    private var mCouponId = ""
    /**
     * Null until onGetCouponDetails stores the loaded coupon.
     */
    private var mCouponInfo: CouponDetailsBean? = null

    override fun createPresenter() = CouponDetailsAtPresenter(this, CouponDetailsAtModel(), this)

    override fun setLayoutResId() = R.layout.mall_coupon_details

    override fun createViewBinding(rootView: View) = MallCouponDetailsBinding.bind(rootView)

    override fun userToolbar() = false

    override fun immersionBarConfig(): ImmersionBar =
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusBarView)

    override fun initBundle(bundle: Bundle?) {
        // jumpTo nests "coupon_id" in the "bundle" extra; the banner route puts it on the intent itself.
        mCouponId = bundle?.getString("coupon_id") ?: intent.getStringExtra("coupon_id") ?: ""
        if (mCouponId.isEmpty()) {
            showBundleWaringMsg()
            finishActivity()
        }
    }

    override fun initView() {
        // Items are typed Any and bound through toString, so each element of info.images is turned
        // into the string handed to loadCouponUrl.
        mBinding.mallCouponBanner.setAdapter(object : BannerImageAdapter<Any>(ArrayList()) {
            override fun onBindView(holder: BannerImageHolder, data: Any, position: Int, size: Int) {
                holder.imageView.loadCouponUrl(data.toString())
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))
        // Assigning flags replaces every paint flag, so anti-aliasing is set again next to
        // strike-through.
        mBinding.mallTvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 删除线
    }

    override fun initListener() {
        mBinding.apply {
            ivBack.setOnClickListener { finishActivity() }
            // 立即购买: the first sku is bought; CouponPaymentActivity closes when the sku id is missing.
            btnBuy.setOnClickListener {
                mCouponInfo?.let { info ->
                    val sku = info.skus.firstOrNull()
                    jumpTo(CouponPaymentActivity::class.java, Bundle().apply {
                        putString("id", info.id)
                        putString("sku_id", sku?.id)
                        putString("coupon_desc", info.desc)
                        putString("sale_price", sku?.salePrice)
                    })
                }
            }
        }
    }

    override fun initData() {
        mPresenter.getCouponDetails(mCouponId)
    }

    override fun reloadData() {
        mPresenter.getCouponDetails(mCouponId)
    }

    override fun onGetCouponDetails(info: CouponDetailsBean) {
        mCouponInfo = info
        mBinding.apply {
            // Without images the cover is shown in place of the banner.
            if (info.images.isNullOrEmpty()) {
                mallCouponBanner.visibility = View.GONE
                mallIvCouponMainImg.visibility = View.VISIBLE
                mallIvCouponMainImg.loadCouponUrl(info.cover)
            } else {
                // setDatas replaces the banner's empty starting list.
                mallCouponBanner.setDatas(info.images)
            }
            mallTvSalePrice.text = info.salePrice
            mallTvOriginalPrice.text = info.price
            mallTvSaleCount.text = getString(R.string.mall_sale_count_x, info.saleCount)
            mallTvCouponTitle.text = info.name
            mallTvCouponDesc.text = info.desc
            // With no sku the stock and validity views are left as they are.
            info.skus.firstOrNull()?.let {
                mallTvStockCount.text = getString(R.string.mall_stock_count_x, it.stock)
                // Shows the sku's begin and end dates joined by " ~ ".
                mallTvTermValidity.text = "${it.validBeginDate} ~ ${it.validEndDate}"
            }
            // A null or empty detailUrl leaves the web view unloaded.
            if (!info.detailUrl.isNullOrEmpty()) mallWebViewCouponDetails.loadUrl(info.detailUrl)
        }
    }
}
