package com.alteria.sq.chat.ui.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatFragmentConversionBinding
import com.alteria.sq.chat.mvp.contract.ConversationFgContract
import com.alteria.sq.chat.mvp.model.ConversationFgModel
import com.alteria.sq.chat.mvp.presenter.ConversationFgPresenter
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.chat.ui.activity.MomentMsgActivity
import com.alteria.sq.chat.ui.activity.PaymentMsgActivity
import com.alteria.sq.chat.ui.adapter.ConversationsAdapter
import com.alteria.sq.chat.ui.pop.ConversationLongClickPop
import com.alteria.sq.chat.ui.pop.ConversationMorePop
import com.alteria.sq.eventbus.friend.FriendApplyEvent
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.msg.ConversationChangedEvent
import com.alteria.sq.eventbus.msg.MsgNotDisturbEvent
import com.alteria.sq.eventbus.msg.UpdateConversationListEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.click.OnItemSingleClickListener
import com.alteria.sq.im.utils.ConversationUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMConversation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationFragment :
    BaseMvpFragment<ChatFragmentConversionBinding, ConversationFgPresenter>(),
    ConversationFgContract.View, ConversationLongClickPop.OnConversationLongClickListener {

    private var mAdapter: ConversationsAdapter? = null
    private var mData: ArrayList<V2TIMConversation> = ArrayList()
    private var mLongPop: ConversationLongClickPop? = null


    override fun createPresenter() = ConversationFgPresenter(
        myContext,
        ConversationFgModel(),
        this
    )

    override fun setLayoutResId() = R.layout.chat_fragment_conversion
    override fun createViewBinding(rootView: View) = ChatFragmentConversionBinding.bind(rootView)


    override fun onResume() {
        super.onResume()
    }

    override fun initStatusBar() {
        ImmersionBar.setStatusBarView(this, getMBinding().statusBarView)
    }

    override fun initView() {
        if (SpUserMgr.getInstance().userRole == 2) {
            getMBinding().chatIvFriends.setImageResource(0)
            getMBinding().chatLlConversationTop.visibility = View.GONE
        } else {
            getMBinding().chatIvFriends.setImageResource(R.mipmap.chat_ic_friends)
            getMBinding().chatLlConversationTop.visibility = View.VISIBLE
        }



        initConversationRv()
    }

    private fun initConversationRv() {
        mAdapter = ConversationsAdapter(mData)
        getMBinding().chatRvConversation.layoutManager = LinearLayoutManager(myContext)
        getMBinding().chatRvConversation.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : OnItemSingleClickListener() {
            override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val itemData = mAdapter!!.getItem(position)
                val userID =
                    if (itemData.type == V2TIMConversation.V2TIM_GROUP) itemData.groupID else itemData.userID
                HiLog.d("聊天   --------")
                ChattingActivity.toChat(myContext, userID, itemData.showName, itemData.type)
            }
        })
        mAdapter?.setOnItemLongClickListener { _, _, position ->
            val itemData = mAdapter!!.getItem(position)
            if (mLongPop == null) {
                mLongPop = ConversationLongClickPop(myContext)
                    .setOnConversationLongClickListener(this)
            }
            mLongPop?.setTopStatus(itemData.isPinned)
                ?.setConversationInfo(itemData, position)
            mLongPop?.showPopupWindow()
            true
        }
    }

    /** 会话置顶 */
    override fun onConversationTop(conversation: V2TIMConversation, position: Int) {
        getMPresenter().conversationTopOpt(true, conversation)
    }

    /** 会话取消置顶 */
    override fun onConversationCancelTop(conversation: V2TIMConversation, position: Int) {
        getMPresenter().conversationTopOpt(false, conversation)
    }

    /** 会话标记已读 */
    override fun onConversationMarkRead(conversation: V2TIMConversation, position: Int) {
        getMPresenter().conversationMarkRead(conversation, position)
    }

    /** 会话删除 */
    override fun onConversationDelete(conversation: V2TIMConversation, position: Int) {
        getMPresenter().conversationDelete(conversation, position)
    }

    override fun onConversationDeleteSuccess(position: Int) {
        mAdapter?.removeAt(position)
    }

    override fun onConversationMarkRead(position: Int) {
        mAdapter?.notifyItemChanged(position)
    }


    override fun initListener() {
        with(getMBinding()) {
            if (SpUserMgr.getInstance().isHasFriendApply) {
                chatVFriendApplyDot.visibility = View.VISIBLE
            }


            // Each listener ignores repeated clicks within 1000 ms
            chatRlFriends.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - chatRlFriends.getLastClickTime()) > 1000L || chatRlFriends is Checkable) {
                    chatRlFriends.setLastClickTime(elapsedRealtime)
                    chatVFriendApplyDot.visibility = View.GONE
                    if (SpUserMgr.getInstance().userRole == 2) {
                        ConversationMorePop(myContext).setOnClearConversationListener { mAdapter?.data?.forEach { getMPresenter().conversationDelete(it, 0) } }
                            .set { mAdapter?.data?.forEachIndexed { index, conversation -> getMPresenter().conversationMarkRead(conversation, index) } }.showPopupWindow(chatRlFriends)
                    } else {
                        ARouter.getInstance().build("/friend/friendList").navigation()
                    }
                }
            }

            chatLlInteractiveMsg.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - chatLlInteractiveMsg.getLastClickTime()) > 1000L || chatLlInteractiveMsg is Checkable) {
                    chatLlInteractiveMsg.setLastClickTime(elapsedRealtime)
                    jumpTo(MomentMsgActivity::class.java)
                }
            }


            chatLlPaymentMsg.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - chatLlPaymentMsg.getLastClickTime()) > 1000L || chatLlPaymentMsg is Checkable) {
                    chatLlPaymentMsg.setLastClickTime(elapsedRealtime)
                    jumpTo(PaymentMsgActivity::class.java)
                }
            }

            chatLlSystemMsg.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (Math.abs(elapsedRealtime - chatLlSystemMsg.getLastClickTime()) > 1000L || chatLlSystemMsg is Checkable) {
                    chatLlSystemMsg.setLastClickTime(elapsedRealtime)
                    JumpToUtils.toSingleChat(
                        "hsq_sys_001",
                        getString(R.string.chat_system_msg)
                    )
                }
            }

        }
    }

    override fun initData() {
        showTransLoadingView()

        getMPresenter().getConversationList()

        getMPresenter().getAboutConversationInfo()
    }


    override fun userEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationChangedEvent(event: ConversationChangedEvent) {
        when (event.conversationId) {
            "c2c_hsq_sys_001",
            "c2c_hsq_pay_002",
            "c2c_hsq_moment_003" -> {
                getMPresenter().getAboutConversationInfo()
            }

            else -> {
                getMPresenter().getConversationList()
            }
        }
    }


    override fun onGetConversationList(
        isFinished: Boolean,
        nextSeq: Long,
        list: MutableList<V2TIMConversation>
    ) {
        hideTransLoadingView()
        if (list.isEmpty()) {
            mAdapter?.setList(list)
            mAdapter?.setEmptyView(
                getEmptyView(
                    R.mipmap.chat_empty_ic_ac,
                    getString(R.string.chat_empty_conversation_text)
                )
            )
        } else {
            mAdapter?.setList(list)
        }
        HiLog.i("聊天    会话 =>   onGetConversationList     isFinished: $isFinished    isFinished: $isFinished  列表数量： ${list.size}")
    }

    override fun onHdMsgConversation(info: V2TIMConversation) {
        with(getMBinding()) {
            if (info.unreadCount > 0) {
                chatTvInteractiveMsgUnreadCount.visibility = View.VISIBLE
                chatTvInteractiveMsgUnreadCount.text = info.unreadCount.toString()
            } else {
                chatTvInteractiveMsgUnreadCount.visibility = View.GONE
            }
        }
    }

    override fun onPayMsgConversation(info: V2TIMConversation) {
        with(getMBinding()) {
            if (info.unreadCount > 0) {
                chatTvPaymentMsgUnreadCount.visibility = View.VISIBLE
                chatTvPaymentMsgUnreadCount.text = info.unreadCount.toString()
            } else {
                chatTvPaymentMsgUnreadCount.visibility = View.GONE
            }
        }
    }

    override fun onSystemMsgConversation(info: V2TIMConversation) {

        with(getMBinding()) {
            if (info.unreadCount > 0) {
                chatTvSystemMsgUnreadCount.visibility = View.VISIBLE
                chatTvSystemMsgUnreadCount.text = info.unreadCount.toString()
            } else {
                chatTvSystemMsgUnreadCount.visibility = View.GONE
            }
        }
    }


    /** 刷新会话某项的状态  */
    override fun onRefreshConversationItem(conversationId: String?) {
        mAdapter?.data?.forEachIndexed { index, v2TIMConversation ->
            if (v2TIMConversation.conversationID == conversationId) {
                mAdapter?.notifyItemChanged(index)
                return
            }
        }
    }

    override fun onDeleteConversationItem(conversationId: String?) {
        mAdapter?.data?.forEachIndexed { index, v2TIMConversation ->
            if (v2TIMConversation.conversationID == conversationId) {
                mAdapter?.removeAt(index)
                if (mAdapter!!.data.isNullOrEmpty()) {
                    mAdapter?.setEmptyView(
                        getEmptyView(
                            R.mipmap.chat_empty_ic_ac,
                            getString(R.string.chat_empty_conversation_text)
                        )
                    )
                }
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendOptEvent(event: FriendOptEvent) {
        if (event.type == 3) {
            getMPresenter().getConversationList()
        } else if (event.type == 2) {
            onDeleteConversationItem(ConversationUtils.conversationID(event.friendId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationListEvent(event: UpdateConversationListEvent) {
        getMPresenter().getConversationList()
    }

    /** 好友申请消息 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFriendApplyEvent(event: FriendApplyEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        getMBinding().chatVFriendApplyDot.visibility = View.VISIBLE
    }

    /** 消息免打扰配置变化 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgNotDisturbEvent(event: MsgNotDisturbEvent) {
        onRefreshConversationItem(event.conversationId)
    }


}
