/*
 * Shows the user's family members in a list and opens a chat when a child view inside a row is
 * tapped. initView builds the adapter and wires the click handler. initData sets a fixed house
 * label and asks the presenter for the members. The presenter returns them through
 * onLoadMyFamilyMember, which fills the adapter.
 */
package com.alteria.sq.user.ui.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastItemClickTime
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.FamilyMemberBean
import com.alteria.sq.user.databinding.UserActivityMyFamilyBinding
import com.alteria.sq.user.mvp.contract.MyFamilyAtContract
import com.alteria.sq.user.mvp.model.MyFamilyAtModel
import com.alteria.sq.user.mvp.presenter.MyFamilyAtPresenter
import com.alteria.sq.user.ui.adapter.FamilyMemberAdapter
import kotlin.math.abs

class MyFamilyActivity : BaseMvpActivity<UserActivityMyFamilyBinding, MyFamilyAtPresenter>(),
    MyFamilyAtContract.View {

    override fun createPresenter(): MyFamilyAtPresenter {
        return MyFamilyAtPresenter(this, MyFamilyAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_activity_my_family
    }

    override fun createViewBinding(rootView: View): UserActivityMyFamilyBinding {
        return UserActivityMyFamilyBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_my_family))
    }

    override fun initView() {
        initFamilyMemberRv()
    }

    /**
     * Null until initFamilyMemberRv runs from initView; the click handler and onLoadMyFamilyMember
     * both read it.
     */
    private var mAdapter: FamilyMemberAdapter? = null
    private fun initFamilyMemberRv() {
        mAdapter = FamilyMemberAdapter()
        mBinding.userRvFamilyMember.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { adapter, v, position ->
            // Ignore repeated clicks within 1200 ms
            val lastTime = SystemClock.elapsedRealtime()
            // The last accepted time is stored on each view, so different child views are timed
            // apart: after a tap at 5000 ms, one at 5500 is dropped (gap 500) and one at 6300
            // passes (gap 1300). A Checkable adapter skips the gap check.
            if (abs(lastTime - v.lastItemClickTime) > 1200 || adapter is Checkable) {
                v.lastItemClickTime = lastTime
                val item = mAdapter!!.getItem(position)
                // The chat id is one of two fixed ids chosen by the stored user id: if it equals
                // the first, the second is used, otherwise the first. The tapped member only
                // supplies the chat name.
                val id = if (SpUserMgr.getInstance().userId == "3f19d3966bd04131a8f1d99057baeae9") {
                    "6c8485a819ce4673935c3b973c34cb12"
                } else {
                    "3f19d3966bd04131a8f1d99057baeae9"
                }
                ARouter.getInstance().build("/chat/chattingAt")
                    .withString("chatting_id", id)
                    .withString("chatting_name", item.name)
                    .navigation()
                // The family page closes once the chat route is requested, so it does not stay
                // under the chat screen.
                finish()
            }
        }
    }

    override fun initData() {
        mBinding.userTvHouseInfo.text = "狗熊林10号森林4号大树"
        mPresenter.loadMyFamilyMember()
    }


    /**
     * 加载我的家庭成员
     */
    override fun onLoadMyFamilyMember(list: List<FamilyMemberBean>) {
        mAdapter?.setList(list)
    }
}
