/*
 * Screen for sending a friend request to the single user named by mUserId. On start it asks the
 * presenter for that user's profile and shows the avatar and nickname. The add button sends the id
 * together with the message text. On success a tip pops up that ignores back presses and outside
 * taps, so the screen closes only through its OK button.
 */
package com.alteria.sq.friend.ui.activity

import android.view.View
import com.alteria.sq.friend.R
import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.databinding.FriendApplyAddBinding
import com.alteria.sq.friend.mvp.contract.ApplyAddFriendAtContract
import com.alteria.sq.friend.mvp.model.RequestAddFriendAtModel
import com.alteria.sq.friend.mvp.presenter.ApplyAddFriendAtPresenter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.storage.mmkv.SpUserMgr

class ApplyAddFriendActivity : BaseMvpActivity<FriendApplyAddBinding, ApplyAddFriendAtPresenter>(),
    ApplyAddFriendAtContract.View {

    @JvmField
    var mUserId: String = ""

    override fun setLayoutResId(): Int = R.layout.friend_apply_add
    override fun createViewBinding(rootView: View) = FriendApplyAddBinding.bind(rootView)
    override fun createPresenter() = ApplyAddFriendAtPresenter(
        this,
        RequestAddFriendAtModel(),
        this
    )

    override fun initToolbar() {
        setPageTitle(getString(R.string.friend_friend_apply))
    }

    override fun initView() {
        // Prefills the request message from a template holding the current user's nickname and
        // puts the cursor at the end, so typing appends to it.
        val text = getString(R.string.friend_add_ext_text_x, SpUserMgr.getInstance().nickname)
        mBinding.friendEtAddDesc.setText(text)
        mBinding.friendEtAddDesc.setSelection(text.length)
    }

    override fun initListener() {
        mBinding.friendBtnAdd.setOnClickListener {
            // Sends the text as it is at click time, whether the template was edited or cleared.
            mPresenter.applyAddFriend(mUserId, mBinding.friendEtAddDesc.getStr())
        }
    }

    override fun initData() {
        mPresenter.getUserInfo(mUserId)
    }

    override fun onApplyAddFriendSuccess() {
        HiTipsPop(myContext)
            .setTitle()
            .setMessage(getString(R.string.friend_apply_add_friend_msg))
            .hideCancelBtn()
            .setOkBtnText(getString(R.string.comm_i_known))
            .setOnOkClickListener {
                finishActivity()
            }.setBackPressEnable(false)
            .setOutSideDismiss(false)
            .showPopupWindow()
    }

    override fun onGetUserInfo(userProfile: UserProfileBean) {
        mBinding.friendIvAvatar.loadUrl(userProfile.avatar)
        mBinding.friendTvNickname.text = userProfile.username
    }
}
