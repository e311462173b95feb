/*
 * Serves as the earnings hub: taps open the separate earnings screens, withdrawal, withdrawal
 * details and the mall order list. On start and on reload it asks the presenter for the earnings
 * summary. The presenter answers through onGetQzEarnings, which writes the total, withdrawable and
 * yesterday amounts.
 */
package com.alteria.sq.user.ui.activity.qz

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.QzEarningsDetailsBean
import com.alteria.sq.user.databinding.UserMyEarningsBinding
import com.alteria.sq.user.mvp.contract.MyEarningsAtContract
import com.alteria.sq.user.mvp.model.MyEarningsAtModel
import com.alteria.sq.user.mvp.presenter.MyEarningsAtPresenter
import com.alteria.sq.user.ui.activity.withdraw.WithdrawActivity
import com.alteria.sq.user.ui.activity.withdraw.WithdrawDetailsActivity

/**
 * 我的收益
 */
class MyEarningsActivity : BaseMvpActivity<UserMyEarningsBinding, MyEarningsAtPresenter>(),
    MyEarningsAtContract.View {

    /**
     * The presenter gets the activity's context, a new model and this activity as the view that
     * receives onGetQzEarnings.
     */
    override fun createPresenter() = MyEarningsAtPresenter(myContext, MyEarningsAtModel(), this)

    override fun setLayoutResId(): Int {
        return R.layout.user_my_earnings
    }

    override fun createViewBinding(rootView: View): UserMyEarningsBinding {
        return UserMyEarningsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_my_income))
    }

    override fun initListener() {
        //我的订单
        mBinding?.tvOrder?.setOnClickListener {
            // The order list is opened by its route path through ARouter, while every other entry
            // here uses a class reference with jumpTo.
            ARouter.getInstance().build("/mall/myOrderAt").navigation()
        }
        //广点赚收益
        mBinding?.tvGdEarning?.setOnClickListener { jumpTo(AdvertisingEarningsActivity::class.java) }
        //商城收益
        mBinding?.tvMallEarning?.setOnClickListener { jumpTo(MallEarningsActivity::class.java) }
        //服务收益
        mBinding?.tvFwEarning?.setOnClickListener { jumpTo(ServiceEarningsActivity::class.java) }
        //师徒收益
        mBinding?.tvStEarning?.setOnClickListener { jumpTo(MentorShipEarningsActivity::class.java) }
        //提现
        mBinding?.tvWithdraw?.setOnClickListener { jumpTo(WithdrawActivity::class.java) }
        //提现明细
        mBinding?.tvWithdrawDetails?.setOnClickListener { jumpTo(WithdrawDetailsActivity::class.java) }
    }

    override fun initData() {
        mPresenter.getQzEarnings()
    }

    override fun reloadData() {
        // A reload sends the same request, and the three amounts are overwritten rather than added
        // to.
        mPresenter.getQzEarnings()
    }

    /**
     * The bean's strings are shown exactly as received, with no formatting or currency handling
     * here.
     */
    override fun onGetQzEarnings(detailsBean: QzEarningsDetailsBean) {
        //总收益
        mBinding?.tvTotalEarningMoney?.text = detailsBean.totalAmount
        //可提现
        mBinding?.tvAccountMoney?.text = detailsBean.withdrawal
        //昨日收益
        mBinding?.tvEarningMoney?.text = detailsBean.yesterdayAmount
    }

}
