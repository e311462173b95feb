/*
 * Shows one paginated list of orders for a single order type and status, loaded through the
 * presenter and shown in a pull-to-refresh list. initBundle reads the type, status and
 * order-manager flag from the arguments, and initView builds the adapter. initListener wires
 * refresh and load-more, and the lazily run initData requests the first page. The presenter
 * answers through onLoadOrderListSuccess or onLoadOrderListError with the same isRefresh flag it
 * was given. mPageIndex is the shared state: load-more raises it, a successful refresh resets it,
 * and a failed load-more lowers it.
 */
package com.alteria.sq.mall.ui.fragment.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.setOnItemSingleClickListener
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.databinding.MallFgOrderListBinding
import com.alteria.sq.mall.mvp.contract.OrderListFgContract
import com.alteria.sq.mall.mvp.model.OrderListFgModel
import com.alteria.sq.mall.mvp.presenter.OrderListFgPresenter
import com.alteria.sq.mall.ui.activity.order.OrderDetailsActivity
import com.alteria.sq.mall.ui.adapter.GoodOrderAdapter

/**
 * @Description 订单列表Fragment
 */
class OrderListFragment : BaseMvpFragment<MallFgOrderListBinding, OrderListFgPresenter>(),
    OrderListFgContract.View {

    /**
     * The page number currently shown. Starting at 1, a failed load-more from page 2 asks for 3
     * and then falls back to 2, so the next attempt asks for 3 again.
     */
    private var mPageIndex = 1 //页码
    private var mOrderType = 0 //订单类型
    private var mOrderStatus = 0 //订单状态     全部0  已购2  待核销4  退款/过期5
    var mIsOrderManager = false //是否是订单管理
    var mAdapter: GoodOrderAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.mall_fg_order_list
    }

    override fun createViewBinding(rootView: View) :MallFgOrderListBinding{
        return MallFgOrderListBinding.bind(rootView)
    }

    override fun createPresenter(): OrderListFgPresenter {
        return OrderListFgPresenter(getMyContext(), OrderListFgModel(), this)
    }

    override fun initBundle(bundle: Bundle?) {
        // With a non-null bundle that lacks the key, getInt gives 0, the same as the field
        // default. The elvis fallback only applies when there is no bundle at all.
        mOrderType = bundle?.getInt("order_type") ?: mOrderType
        mOrderStatus = bundle?.getInt("order_status") ?: mOrderStatus
        mIsOrderManager = bundle?.getBoolean("order_manager", false) ?: false

        HiLog.i("订单列表   订单类型：$mOrderType   订单状态： $mOrderStatus   是否是订单管理：$mIsOrderManager")
    }

    override fun initView() {
        initOrderListRv()
    }

    private fun initOrderListRv() {
        mAdapter = GoodOrderAdapter(mOrderType)
        mBinding?.rvOrderList?.run {
            layoutManager = LinearLayoutManager(getMyContext())
            adapter = mAdapter
        }
        // The details screen gets the same type and manager flag as this list, so it opens in the
        // same context. The order number travels under the key order_id.
        mAdapter?.setOnItemSingleClickListener { _, _, position ->
            mAdapter?.getItem(position)?.let { bean ->
                jumpTo(
                    OrderDetailsActivity::class.java,
                    Bundle().apply {
                        putString("order_id", bean.orderNum)
                        putInt("order_type", mOrderType)
                        putBoolean("order_manager", mIsOrderManager)
                    }
                )
            }
        }
    }

    override fun initListener() {
        mBinding?.run {
            // A refresh always asks for page 1. mPageIndex is only reset once the response arrives
            // in onLoadOrderListSuccess.
            refreshLayout.setOnRefreshListener {
                mPresenter?.loadOrderList(
                    mOrderType,
                    mOrderStatus,
                    1,
                    true,
                    mIsOrderManager
                )
            }
            refreshLayout.setOnLoadMoreListener {
                // The page is raised before the request. onLoadOrderListError undoes this if the
                // request fails.
                mPageIndex++
                mPresenter?.loadOrderList(
                    mOrderType,
                    mOrderStatus,
                    mPageIndex,
                    false,
                    mIsOrderManager
                )
            }
        }
    }

    override fun useLazyLoad(): Boolean {
        return true
    }

    /**
     * Uses the current mPageIndex, which is 1 before any load. It passes isRefresh as true so the
     * result replaces the list rather than appending to it.
     */
    override fun initData() {
        showTransLoadingView()
        mPresenter?.loadOrderList(
            mOrderType,
            mOrderStatus,
            mPageIndex,
            true,
            mIsOrderManager
        )
    }

    override fun onLoadOrderListSuccess(list: MutableList<OrderInfoBean>, isRefresh: Boolean) {
        if (isRefresh) {
            mBinding?.refreshLayout?.finishRefresh()
            mPageIndex = 1
            // The old data is cleared in place first, so an empty result still leaves the list
            // visibly empty before the empty view is set.
            mAdapter?.data?.clear()
            if (list.isEmpty()) {
                mAdapter?.notifyDataSetChanged()
                mAdapter?.setEmptyView(
                    getEmptyView(
                        R.mipmap.mall_ic_empty_order,
                        getString(R.string.mall_empty_text_orders)
                    )
                )
            } else {
                mAdapter?.setList(list)
            }
        } else {
            // Load-more results are appended after the existing items.
            mAdapter?.addData(list)
            mBinding?.refreshLayout?.finishLoadMore()
        }

        // Checked for both refresh and load-more results, so even a first page can turn off
        // further loading.
        if (list.isNoMoreData()) {
            mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Passing false marks the refresh or load-more as failed. The list keeps its current items.
     */
    override fun onLoadOrderListError(isRefresh: Boolean) {
        if (isRefresh) {
            mBinding?.refreshLayout?.finishRefresh(false)
        } else {
            mPageIndex--
            mBinding?.refreshLayout?.finishLoadMore(false)
        }
    }

}
