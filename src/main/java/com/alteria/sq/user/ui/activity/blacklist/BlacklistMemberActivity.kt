/*
 * Shows the users blocked under one restriction kind, chosen by the "type" bundle extra (1, 2 or
 * 3), and lets each one be removed. The type read in initBundle decides the page title, the load
 * request made in initData and the flag key sent on removal. Tapping a row's remove view sends a
 * params map and the row position to the presenter. onQzOptUserSuccess then drops that row, while
 * onLoadBlacklistMember fills the list; both fall back to the same empty view.
 */
package com.alteria.sq.user.ui.activity.blacklist

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastItemClickTime
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.BlacklistMemberBean
import com.alteria.sq.user.databinding.UserBlacklistMemberBinding
import com.alteria.sq.user.mvp.contract.BlacklistMemberAtContract
import com.alteria.sq.user.mvp.model.BlacklistMemberAtModel
import com.alteria.sq.user.mvp.presenter.BlacklistMemberAtPresenter
import com.alteria.sq.user.ui.adapter.BlacklistMemberAdapter
import kotlin.math.abs

/**
 * Desc: 黑名单成员
 */
class BlacklistMemberActivity : BaseMvpActivity<UserBlacklistMemberBinding, BlacklistMemberAtPresenter>(), BlacklistMemberAtContract.View {

    /**
     * Values expected in the "type" extra; each selects a page title and the flag key cleared on
     * removal.
     */
    companion object {
        const val TYPE_POSTING: Int = 1
        const val TYPE_ADD_FRIEND: Int = 2
        const val TYPE_COMMENT: Int = 3
    }

    /**
     * 0 means no usable type was passed, and initBundle finishes the page in that case.
     */
    private var mType: Int = 0
    private var mAdapter: BlacklistMemberAdapter? = null

    override fun createPresenter(): BlacklistMemberAtPresenter {
        return BlacklistMemberAtPresenter(this, BlacklistMemberAtModel(), this)
    }

    override fun setLayoutResId(): Int = R.layout.user_blacklist_member

    override fun createViewBinding(rootView: View): UserBlacklistMemberBinding {
        return UserBlacklistMemberBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // A missing bundle or key keeps the value 0, which leads to the warning and finish below.
        mType = bundle?.getInt("type", mType) ?: mType
        if (mType == 0) {
            showBundleWaringMsg()
            finishActivity()
        }
    }

    override fun initToolbar() {
        // Any value other than the three constants leaves the title unset.
        when (mType) {
            TYPE_POSTING -> setPageTitle(getString(R.string.user_prohibit_posting_member))
            TYPE_ADD_FRIEND -> setPageTitle(getString(R.string.user_prohibit_add_friend_member))
            TYPE_COMMENT -> setPageTitle(getString(R.string.user_prohibit_comment_member))
        }
    }

    override fun initView() {
        mAdapter = BlacklistMemberAdapter()
        mBinding.rvList.adapter = mAdapter

        // Only taps on the tvRemove child view reach the listener registered below.
        mAdapter?.addChildClickViewIds(R.id.tvRemove)
        val clickAdapter: BaseQuickAdapter<*, *>? = mAdapter
        clickAdapter?.setOnItemChildClickListener { _, view, position ->
            // Ignore repeated clicks on the same item within 1200 ms
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The last time is read from and stored on the clicked view, e.g. taps at 5000 and
            // 5800 ms differ by 800, which is not above 1200, so the second tap is ignored.
            if (abs(elapsedRealtime - view.lastItemClickTime) > 1200L || clickAdapter is Checkable) {
                view.lastItemClickTime = elapsedRealtime
                val blackBean: BlacklistMemberBean? = mAdapter?.getItem(position)
                // A null item ends the handler without sending a request.
                blackBean?.let {
                    val params = hashMapOf<String, Any>()
                    params["toUserId"] = blackBean.userId
                    // For example, type 2 sends toUserId plus isAddFriends = 0.
                    when (mType) {
                        TYPE_POSTING -> params["isMoment"] = 0
                        TYPE_ADD_FRIEND -> params["isAddFriends"] = 0
                        TYPE_COMMENT -> params["isComment"] = 0
                    }
                    // The position is passed along so the success callback removes the same row.
                    mPresenter.qzOptUser(params, position)
                }
            }
        }
    }

    override fun initData() {
        mPresenter.loadBlacklistMember(mType)
    }

    override fun onQzOptUserSuccess(position: Int) {
        showSuccessToast(getString(R.string.user_remove_success))
        mAdapter?.removeAt(position)
        // The empty view is set only once the last row has been removed.
        mAdapter?.data?.let {
            if (it.isEmpty()) {
                // 显示空视图
                mAdapter?.setEmptyView(getEmptyView(getString(R.string.user_empty_blacklist_empty)))
            }
        }
    }

    override fun onLoadBlacklistMember(list: List<BlacklistMemberBean>) {
        if (list.isEmpty()) {
            // 显示空视图
            mAdapter?.setEmptyView(getEmptyView(getString(R.string.user_empty_blacklist_empty)))
        } else {
            // setList replaces any rows already shown.
            mAdapter?.setList(list)
        }
    }


}
