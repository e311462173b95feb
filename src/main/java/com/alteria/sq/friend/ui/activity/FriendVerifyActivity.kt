/*
 * Shows one incoming friend application and lets the user accept it or, if already friends, open a
 * chat. The application comes from the launching bundle's "content" extra into mApplicationInfo,
 * which the click handlers and initData read. initData asks the presenter for friend status and
 * the sender's profile. Results come back through onCheckFriend, which picks the visible button,
 * and onGetUserInfo, which fills the header and stores the role the chat button passes on.
 */
package com.alteria.sq.friend.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import com.alteria.sq.friend.R
import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.databinding.FriendVerifyBinding
import com.alteria.sq.friend.mvp.contract.FriendVerifyAtContract
import com.alteria.sq.friend.mvp.model.FriendVerifyAtModel
import com.alteria.sq.friend.mvp.presenter.FriendVerifyAtPresenter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UserUtils
import com.tencent.imsdk.v2.V2TIMFriendApplication

class FriendVerifyActivity :
    BaseMvpActivity<FriendVerifyBinding, FriendVerifyAtPresenter>(),
    FriendVerifyAtContract.View {

    /**
     * Null until initBundle reads the "content" extra; the accept handler and initData dereference
     * it with !!, so they assume the extra was present.
     */
    private var mApplicationInfo: V2TIMFriendApplication? = null

    /**
     * Role passed to the single chat; it stays 1 until onGetUserInfo replaces it with the
     * profile's userRole, so a chat opened before the profile loads uses 1.
     */
    private var mUserRoles: Int = 1

    override fun createPresenter(): FriendVerifyAtPresenter {
        return FriendVerifyAtPresenter(this, FriendVerifyAtModel(), this)
    }

    override fun setLayoutResId() = R.layout.friend_verify

    override fun createViewBinding(rootView: View): FriendVerifyBinding {
        return FriendVerifyBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.friend_friend_verify))
    }

    override fun initBundle(bundle: Bundle?) {
        // A missing extra shows a warning and finishes the screen, returning before
        // mApplicationInfo is set.
        bundle?.getSerializable("content") ?: let {
            showBundleWaringMsg()
            finishActivity()
            return
        }
        mApplicationInfo = bundle?.getSerializable("content") as V2TIMFriendApplication
    }

    override fun initView() {
        mApplicationInfo?.let {
            // An empty add message leaves the layout's own text in place.
            if (it.addWording.isNotEmpty()) {
                mBinding.friendTvAddLeaveMsg.text = it.addWording
            }
        }
    }

    override fun initListener() {
        val acceptButton = mBinding.friendBtnAccept
        acceptButton.setOnClickListener {
            // Ignore repeated clicks within the interval, except for checkable views
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A click counts only when more than 1000 ms have passed since the last handled one:
            // with the last at 5000, a tap at 5600 (gap 600) is dropped and one at 6200 (gap 1200)
            // goes through.
            if (Math.abs(elapsedRealtime - acceptButton.getLastClickTime()) > 1000L || acceptButton is Checkable) {
                acceptButton.setLastClickTime(elapsedRealtime)
                mPresenter.acceptAddFriend(mApplicationInfo!!)
            }
        }
        val sendMsgButton = mBinding.friendBtnSendMsg
        sendMsgButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (Math.abs(elapsedRealtime - sendMsgButton.getLastClickTime()) > 1000L || sendMsgButton is Checkable) {
                sendMsgButton.setLastClickTime(elapsedRealtime)
                mApplicationInfo?.run {
                    JumpToUtils.toSingleChat(userID, nickname, mUserRoles)
                }
            }
        }
    }

    override fun initData() {
        mPresenter.checkFriend(mApplicationInfo!!.userID)
        mPresenter.getUserInfo(mApplicationInfo!!.userID)
    }

    override fun onCheckFriend(isFriend: Boolean) {
        // Exactly one of the two buttons is visible: send message for an existing friend, accept
        // otherwise.
        if (isFriend) {
            mBinding.friendBtnSendMsg.visibility = View.VISIBLE
            mBinding.friendBtnAccept.visibility = View.GONE
        } else {
            mBinding.friendBtnSendMsg.visibility = View.GONE
            mBinding.friendBtnAccept.visibility = View.VISIBLE
        }
    }

    override fun onGetUserInfo(userProfile: UserProfileBean) {
        mBinding.friendIvAvatar.loadUrl(userProfile.avatar)
        mBinding.friendTvNickname.text = userProfile.username
        // also stores the role for the chat button, and run passes the same value as this to the
        // icon lookup.
        userProfile.userRole.also { mUserRoles = it }.run {
            mBinding.ivRoles.setImageResource(UserUtils.getUserRoleIcon(this))
        }
        mBinding.friendLlGenderFrame.setBackgroundResource(UserUtils.getGenderBorder(userProfile.gender))
        mBinding.friendIvGender.setImageResource(UserUtils.getUserGenderIcon(userProfile.gender))
        UserUtils.setUserAgeTv(userProfile.userAge, userProfile.gender, mBinding.friendTvAge)
    }
}
