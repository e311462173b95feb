/*
 * Account security menu. One button opens the mobile-number change screen, and a text link opens
 * the cancellation notice, which in turn leads to SMS verification.
 */
package com.alteria.sq.user.ui.activity.account

import android.view.View

import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserAccountSecurityBinding

/**
 * 账号安全
 */
class AccountSecurityActivity : BaseActivity<UserAccountSecurityBinding>() {
    override fun setLayoutResId(): Int = R.layout.user_account_security

    override fun createViewBinding(rootView: View): UserAccountSecurityBinding = UserAccountSecurityBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_account_security))
    }

    override fun initListener() {
        mBinding.btnChangeMobile.setOnClickListener {
            jumpTo(ChangeMobileActivity::class.java)
        }
        mBinding.tvCancelAccount.setOnClickListener {
            // Cancellation starts at the notice page rather than the verification page, so the
            // nine-second wait always comes first.
            jumpTo(AccountCancelActivity::class.java)
        }
    }
}
