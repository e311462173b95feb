/*
 * System messages screen. It creates its presenter with a new SystemMsgAtModel and passes itself
 * both as the context and as the view. Beyond that it only supplies the layout, the view binding
 * and the page title, and it adds no listeners or data loading of its own.
 */
package com.alteria.sq.chat.ui.activity

import android.view.View
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatActivitySystemMsgBinding
import com.alteria.sq.chat.mvp.contract.SystemMsgAtContract
import com.alteria.sq.chat.mvp.model.SystemMsgAtModel
import com.alteria.sq.chat.mvp.presenter.SystemMsgAtPresenter
import com.alteria.sq.good.base.BaseMvpActivity

class SystemMsgActivity : BaseMvpActivity<ChatActivitySystemMsgBinding, SystemMsgAtPresenter>(),
    SystemMsgAtContract.View {
    override fun createPresenter() = SystemMsgAtPresenter(
        this,
        SystemMsgAtModel(),
        this
    )

    override fun setLayoutResId() = R.layout.chat_activity_system_msg

    override fun createViewBinding(rootView: View) =
        ChatActivitySystemMsgBinding.bind(rootView)

    override fun initToolbar() {
        val str = getString(R.string.chat_system_msg)
        setPageTitle(str)
    }


}
