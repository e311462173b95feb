/*
 * Shows one good: the id from the launch extras is sent to the presenter, and onLoadGoodDetails
 * fills a header view holding the banner, prices, name, sale and stock counts, then puts the
 * detail images in the list below it. The header binding is created in initView and written in
 * onLoadGoodDetails, so initView has to run before any result arrives. The loaded bean is kept and
 * passed whole to GoodPaymentActivity when buying; a tap before loading does nothing.
 */
package com.alteria.sq.mall.ui.activity.good

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.loadBanner
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.mall.bean.GoodImgBody
import com.alteria.sq.mall.databinding.MallGoodDetailsBinding
import com.alteria.sq.mall.databinding.MallHeaderGoodDetailsBinding
import com.alteria.sq.mall.mvp.contract.GoodDetailsAtContract
import com.alteria.sq.mall.mvp.model.GoodDetailsAtModel
import com.alteria.sq.mall.mvp.presenter.GoodDetailsAtPresenter
import com.alteria.sq.mall.ui.adapter.GoodImgAdapter
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * 商品详情 (route "/mall/goodDetails")
 */
class GoodDetailsActivity : BaseMvpActivity<MallGoodDetailsBinding, GoodDetailsAtPresenter>(),
    GoodDetailsAtContract.View {

    /**
     * Empty means no id was passed, which closes the screen in initBundle.
     */
    private var mGoodId = ""
    /**
     * Null until onLoadGoodDetails; the buy button sends it as the "good_info" Serializable extra.
     */
    private var mGoodInfo: GoodDetailsBean? = null
    private val mAdapter = GoodImgAdapter()
    /**
     * Being lateinit, reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHeaderBinding: MallHeaderGoodDetailsBinding

    override fun createPresenter() = GoodDetailsAtPresenter(this, GoodDetailsAtModel(), this)

    override fun setLayoutResId() = R.layout.mall_good_details

    override fun createViewBinding(rootView: View) = MallGoodDetailsBinding.bind(rootView)

    override fun userToolbar() = false

    override fun immersionBarConfig(): ImmersionBar =
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusBarView)

    override fun initBundle(bundle: Bundle?) {
        // jumpTo nests "good_id" in the "bundle" extra; the banner route puts it on the intent itself.
        mGoodId = bundle?.getString("good_id") ?: intent.getStringExtra("good_id") ?: ""
        if (mGoodId.isEmpty()) {
            showBundleWaringMsg()
            finishActivity()
        }
    }

    override fun initView() {
        // Banner, prices and stock sit in a header above the detail images.
        mHeaderBinding = MallHeaderGoodDetailsBinding.inflate(layoutInflater)
        mHeaderBinding.goodBanner.setAdapter(object : BannerImageAdapter<GoodImgBody>(ArrayList()) {
            override fun onBindView(holder: BannerImageHolder, data: GoodImgBody, position: Int, size: Int) {
                // Each banner item is a GoodImgBody whose key is handed to loadBanner.
                holder.imageView.loadBanner(data.key)
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))
        // Assigning flags replaces all paint flags, so anti-aliasing is set along with
        // strike-through.
        mHeaderBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 删除线
        // As a header, the banner block is the first row of rvImgList and scrolls away with the
        // detail images.
        mAdapter.addHeaderView(mHeaderBinding.root)
        mBinding.rvImgList.layoutManager = LinearLayoutManager(this)
        mBinding.rvImgList.adapter = mAdapter
    }

    override fun initListener() {
        mBinding.apply {
            ivBack.setOnClickListener { finishActivity() }
            // 联系团长: goods belong to the current community's leader
            btnContactQz.setOnClickListener { JumpToUtils.toSingleChat(SpUserMgr.instance.qzUserId, "", 3) }
            // 立即购买
            btnBuy.setOnClickListener {
                mGoodInfo?.let {
                    jumpTo(GoodPaymentActivity::class.java, Bundle().apply { putSerializable("good_info", it) })
                }
            }
        }
    }

    override fun initData() {
        mPresenter.loadGoodDetails(mGoodId)
    }

    override fun reloadData() {
        mPresenter.loadGoodDetails(mGoodId)
    }

    override fun onLoadGoodDetails(info: GoodDetailsBean) {
        mGoodInfo = info
        mHeaderBinding.apply {
            // Replaces the banner's empty starting list with the good's banner images.
            goodBanner.setDatas(info.imgBannerArray)
            tvSalePrice.text = info.salePrice
            tvOriginalPrice.text = info.price
            tvGoodName.text = info.name
            tvSaleCount.text = getString(R.string.mall_sale_count_x, info.saleCount)
            // Stock here comes from the good itself, not from a sku.
            tvStockCount.text = getString(R.string.mall_stock_count_x, info.stock)
        }
        // setList replaces only the image rows; the header stays in front of them.
        mAdapter.setList(info.imgDetailsArray)
    }
}
