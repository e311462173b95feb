/*
 * Settings screen for a one-to-one chat. It reads a user ID from the launch bundle, derives a
 * conversation ID from it, and wires each row to either a route, a confirmation popup or a
 * presenter call. The presenter reports results back through the View callbacks at the bottom of
 * the class, and only those callbacks change the toggles. On data load it asks the presenter for
 * conversation info and, separately, asks the IM SDK whether the user is a friend, to decide
 * whether the delete and remark rows appear.
 */
package com.alteria.sq.chat.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatSingleChatSettingBinding
import com.alteria.sq.chat.mvp.contract.SingleChatSettingAtContract
import com.alteria.sq.chat.mvp.model.SingleChatSettingAtModel
import com.alteria.sq.chat.mvp.presenter.SingleChatSettingAtPresenter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.im.utils.ConversationUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class SingleChatSettingActivity :
    BaseMvpActivity<ChatSingleChatSettingBinding, SingleChatSettingAtPresenter>(),
    SingleChatSettingAtContract.View {

    /**
     * Starts empty and is overwritten in initBundle; every listener and initData read it
     * afterwards.
     */
    var mUserId: String = ""

    /**
     * 会话 ID
     */
    private var mConversationID: String = ""

    /**
     * 备注
     */
    private var mRemark: String? = null

    override fun setLayoutResId() = R.layout.chat_single_chat_setting

    override fun createViewBinding(rootView: View) = ChatSingleChatSettingBinding.bind(rootView)

    override fun createPresenter() = SingleChatSettingAtPresenter(
        myContext,
        SingleChatSettingAtModel(),
        this
    )

    override fun initBundle(bundle: Bundle?) {
        // The default passed to getString is the current empty value, and a null bundle or null
        // result also collapses to an empty string.
        mUserId = bundle?.getString("user_id", mUserId) ?: ""

        // The double negation means this branch runs when the ID is empty; it returns early, so
        // mConversationID stays empty.
        if (!mUserId.isNotEmpty()) {
            showBundleWaringMsg()
            finishActivity()
            return
        }

        // The conversation ID drives pinning, clearing and info loading, while the raw user ID is
        // used for not-disturb, report, delete and remark.
        mConversationID = ConversationUtils.conversationID(mUserId)
        HiLog.d("单聊设置   mUserId:   $mUserId")
    }

    override fun initToolbar() {
        val str = getString(R.string.chat_setting)
        setPageTitle(str)
    }

    override fun initListener() {
        getMBinding().tvRemark.setOnClickListener {
            // mRemark is null until onLoadConversationInfo has run, so an early tap sends a null
            // remark.
            ARouter.getInstance().build("/friend/settingRemark")
                .withString("user_id", mUserId)
                .withString("remark", mRemark)
                .navigation()
        }
        getMBinding().tvClearChatRecords.setOnClickListener {
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.chat_clear_chat_records_msg)
                .setOkBtnTextColor(R.color.text_color_them)
                .setOkBtnText(getString(R.string.chat_clear))
                .setOnOkClickListener {
                    // Runs only after the user confirms the popup.
                    mPresenter.clearChatRecords(mUserId, mConversationID)
                }.showPopupWindow()
        }
        getMBinding().tbSessionTop.setOnClickListener {
            // Sends the inverse of the current toggle state without flipping it; the switch
            // changes only when the presenter calls onSessionTopOpt.
            val isCheck = !getMBinding().tbSessionTop.toggleStatus
            mPresenter.sessionTopOpt(mConversationID, isCheck)
        }
        getMBinding().tbSessionNotDisturb.setOnClickListener {
            // Same pattern as pinning: the requested state is sent, and onSettingMessageNotDisturb
            // sets the switch.
            val isCheck = !getMBinding().tbSessionNotDisturb.toggleStatus
            mPresenter.settingMessageNotDisturb(mUserId, isCheck)
        }
        val tvReport = getMBinding().tvReport
        // Ignore repeated clicks within 1000 ms
        tvReport.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A click is accepted when more than 1000 ms have passed since the last accepted one:
            // a last click at 5000 and a new one at 5800 (diff 800) is dropped, one at 6100 goes
            // through. A view that is Checkable skips the check.
            if (Math.abs(elapsedRealtime - tvReport.lastClickTime) > 1000L || tvReport is Checkable) {
                tvReport.lastClickTime = elapsedRealtime
                JumpToUtils.report(1, mUserId)
            }
        }
        getMBinding().tvDelete.setOnClickListener {
            HiTipsPop(myContext)
                .setTitle()
                .setMessageRes(R.string.chat_delete_friend_msg)
                .setOkBtnTextColor(R.color.text_color_them)
                .setOkBtnText(getString(R.string.chat_delete))
                .setOnOkClickListener {
                    mPresenter.deleteFriend(mUserId)
                }.showPopupWindow()
        }
    }

    override fun initData() {
        // Conversation info and the friendship check are requested independently, so their
        // callbacks may arrive in either order.
        mPresenter.loadConversationInfo(mConversationID)
        checkFriendShip()
    }

    /**
     * 获取好友关系
     */
    private fun checkFriendShip() {
        // Only one ID is queried, so only the first result is examined below.
        V2TIMManager.getFriendshipManager().checkFriend(
            arrayListOf(mUserId),
            2,
            object : V2TIMValueCallback<List<V2TIMFriendCheckResult>?> {
                override fun onSuccess(results: List<V2TIMFriendCheckResult>?) {
                    if (results != null && results.isNotEmpty()) {
                        val result = results[0]
                        // Any other result type, an empty list or an error leaves both rows at
                        // their layout visibility.
                        if (result.resultType == 3) { // 互为好友关系
                            getMBinding().tvDelete.visibility = View.VISIBLE
                            getMBinding().tvRemark.visibility = View.VISIBLE
                        }
                    }
                }

                // Errors are ignored, so the delete and remark rows keep their default visibility.
                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    override fun onLoadConversationInfo(conversation: V2TIMConversation) {
        HiLog.d("单聊设置   recvOpt:   ${conversation.recvOpt}")

        // Stored so the remark screen opened from tvRemark receives the current display name.
        mRemark = conversation.getShowName()

        getMBinding().tbSessionTop.setToggle(conversation.isPinned)

        //开启消息免打扰
        val isOpenNotDisturb = conversation.recvOpt == 2
        getMBinding().tbSessionNotDisturb.setToggle(isOpenNotDisturb)
    }

    override fun onSessionTopOpt(isTop: Boolean) {
        getMBinding().tbSessionTop.setToggle(isTop)
    }

    override fun onSettingMessageNotDisturb(isSuccess: Boolean) {
        // The switch shows the reported boolean directly.
        getMBinding().tbSessionNotDisturb.setToggle(isSuccess)
    }
}
