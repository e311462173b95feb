/*
 * Shows the servants for one service. The service id and title come from the launch bundle, the
 * presenter is asked for that service's provider list, and the result fills a
 * ServiceProviderAdapter. Tapping a row opens ServantDetailsActivity for that servant, and tapping
 * the row's service_tvZx child opens a single chat with that user. Both click paths use the same
 * 1200 ms per-view debounce. initBundle must run before initToolbar and initData, because both
 * read the fields it fills.
 */
package com.alteria.sq.service.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.service.R
import com.alteria.sq.service.bean.ServanntInfoBean
import com.alteria.sq.service.databinding.ServiceListBinding
import com.alteria.sq.service.mvp.contract.ServantListAtContract
import com.alteria.sq.service.mvp.model.ServantListAtModel
import com.alteria.sq.service.mvp.presenter.ServantListAtPresenter
import com.alteria.sq.service.ui.adapter.ServiceProviderAdapter
import kotlin.math.abs

/**
 * <p>PackageName:     com.alteria.sq.service.ui.activity</p>
 * <p>ClassName:       ServantListActivity</p>
 * <p>Description:     服务者列表</p>
 */
class ServantListActivity : BaseMvpActivity<ServiceListBinding, ServantListAtPresenter>(),
    ServantListAtContract.View {

    private var mServiceId: String = ""
    private var mServiceName: String = ""

    override fun createPresenter(): ServantListAtPresenter {
        return ServantListAtPresenter(getMyContext(), ServantListAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.service_list
    }

    override fun createViewBinding(rootView: View): ServiceListBinding {
        return ServiceListBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // A null bundle returns here before the empty check, so mServiceId stays empty and the
        // page is not finished. A missing "id" key keeps the current value as the default.
        mServiceId = bundle?.getString("id", mServiceId) ?: return
        if (mServiceId.isEmpty()) {
            showBundleWaringMsg()
            finishActivity()
            return
        }
        // The title only sets the toolbar text, so it is read after the id check and falls back to
        // the current empty value.
        mServiceName = bundle.getString("title", mServiceName) ?: return
    }

    override fun initToolbar() {
        setPageTitle(mServiceName)
    }

    override fun initView() {
        initServiceRv()
    }

    var mAdapter: ServiceProviderAdapter? = null

    private fun initServiceRv() {
        mAdapter = ServiceProviderAdapter()
        mBinding.rvServiceProviderList.adapter = mAdapter
        // Registering service_tvZx sends taps on that view to the child-click listener below, not
        // to the row listener.
        mAdapter?.addChildClickViewIds(R.id.service_tvZx)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val preClickTimeMillis: Long = view.getLastItemClickTime()
            val clickTimeMillis: Long = SystemClock.elapsedRealtime()
            // Debounce: a click counts only if more than 1200 ms passed since the time stored on
            // this view, or if the adapter implements Checkable. For example, with the last click
            // at 5000 ms, a click at 5800 (800 ms later) is dropped and one at 6300 (1300 ms
            // later) passes.
            if (abs(clickTimeMillis - preClickTimeMillis) > 1200 || adapter is Checkable) {
                view.setLastItemClickTime(clickTimeMillis)
                val servantInfoBean = mAdapter?.getItem(position)
                if (servantInfoBean != null) {
                    val bundle = Bundle()
                    bundle.putString("servantId", servantInfoBean.serverId)
                    jumpTo(ServantDetailsActivity::class.java, bundle)
                }
            }
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val preClickTimeMillis: Long = view.getLastItemClickTime()
            val clickTimeMillis: Long = SystemClock.elapsedRealtime()
            if (abs(clickTimeMillis - preClickTimeMillis) > 1200 || adapter is Checkable) {
                view.setLastItemClickTime(clickTimeMillis)
                val servantInfoBean = mAdapter?.getItem(position)
                if (servantInfoBean != null) {
                    JumpToUtils.toSingleChat(
                        servantInfoBean.userId,
                        servantInfoBean.userNick,
                        2
                    )
                }
            }
        }
    }

    override fun initData() {
        mPresenter.loadServiceProviderList(mServiceId)
    }

    /**
     * Replaces the whole list. It does nothing if called before initView creates the adapter.
     */
    override fun onLoadServiceProviderList(list: List<ServanntInfoBean>) {
        mAdapter?.setList(list)
    }
}
