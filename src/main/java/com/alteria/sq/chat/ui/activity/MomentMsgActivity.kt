/*
 * Shows a paged list of IM messages from one C2C conversation, fetched through the presenter, and
 * lets the user open a linked post or delete a message. initData asks for the first page with a
 * null anchor, and each load-more passes the adapter's last message as the anchor for the next
 * page. Results come back through onLoadMsgListSuccess or onLoadMsgListError, which append rows
 * and settle the refresh footer. The same conversation ID is cleared in the notice manager during
 * view setup and marked read on the SDK when data starts loading.
 */
package com.alteria.sq.chat.ui.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatActivityMomentMsgBinding
import com.alteria.sq.chat.mvp.contract.MomentMsgAtContract
import com.alteria.sq.chat.mvp.model.MomentMsgAtModel
import com.alteria.sq.chat.mvp.presenter.MomentMsgAtPresenter
import com.alteria.sq.chat.ui.adapter.MomentMsgAdapter
import com.alteria.sq.eventbus.msg.MessageReadEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.lastItemClickTime
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.im.MsgNoticeManager
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class MomentMsgActivity : BaseMvpActivity<ChatActivityMomentMsgBinding, MomentMsgAtPresenter>(),
    MomentMsgAtContract.View {

    /**
     * Created in initMsgRv; every use goes through ?., so listener setup in initListener attaches
     * nothing if the adapter does not exist yet.
     */
    private var mAdapter: MomentMsgAdapter? = null

    override fun createPresenter(): MomentMsgAtPresenter {
        return MomentMsgAtPresenter(this, MomentMsgAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.chat_activity_moment_msg
    }

    override fun createViewBinding(rootView: View): ChatActivityMomentMsgBinding {
        return ChatActivityMomentMsgBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.chat_interactive_msg))
    }

    override fun initView() {
        MsgNoticeManager.getInstance().clearChatNotice("hsq_moment_003")
        initMsgRv()
    }

    private fun initMsgRv() {
        mAdapter = MomentMsgAdapter()
        mBinding.rvMsgList.adapter = mAdapter
    }

    override fun initListener() {
        // Load-more uses the last adapter row as the anchor for the next page; with no rows there
        // is no anchor, so the footer is closed at once and the presenter is not called.
        mBinding.chatRefreshLayout.setOnLoadMoreListener {
            mAdapter?.run {
                if (data.isNullOrEmpty()) {
                    mBinding.chatRefreshLayout.finishLoadMore()
                    return@run
                }
                val item: V2TIMMessage? = getItem(itemCount - 1)
                mPresenter.loadMomentMsg(item, false)
            }
        }

        // Ignores repeated clicks on the same item within 1200 ms
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            // The time is kept per row view and updated only when a click is accepted: clicks at 0
            // ms and 900 ms open one page, and a third at 1500 ms opens another because 1500 − 0 >
            // 1200.
            if (abs(currentTime - view.lastItemClickTime) > 1200L || adapter is Checkable) {
                view.lastItemClickTime = currentTime
                val avatar = view.findViewById<RoundedImageView>(R.id.chat_ivAvatar)
                // The post ID is read from the avatar view's tag, and a row whose avatar has no
                // tag does nothing.
                if (avatar.tag != null) {
                    val postId = avatar.tag.toString()
                    JumpToUtils.toMomentDetails(postId)
                }
            }
        }

        mAdapter?.run {
            setOnItemLongClickListener { _, _, position ->
                val item: V2TIMMessage? = getItem(position)
                // A missing item returns false, leaving the long press unhandled; once the
                // confirmation popup is shown, returning true consumes it.
                if (item == null) return@setOnItemLongClickListener false
                HiTipsPop(myContext)
                    .setTitle().setMessageRes(R.string.chat_delete_message)
                    .setOkBtnTextColor(R.color.color_red_DD0213)
                    .setOkBtnText(getString(R.string.chat_delete))
                    .setOnOkClickListener {
                        // The message and its position are captured at long-press time and used
                        // only if the user confirms.
                        deleteMessage(item, position)
                    }
                    .showPopupWindow()
                return@setOnItemLongClickListener true
            }
        }
    }

    /**
     * Sends a one-message delete to the SDK; the row at the given position leaves the adapter only
     * in onSuccess, and on error the list stays as it is.
     */
    private fun deleteMessage(message: V2TIMMessage, position: Int) {
        val list = arrayListOf(message)
        V2TIMManager.getMessageManager().deleteMessages(list, object : V2TIMCallback {
            override fun onSuccess() {
                mAdapter?.removeAt(position)
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    override fun initData() {
        // A null anchor with isFirst = true asks for the first page, which lets
        // onLoadMsgListSuccess tell an empty first page from an empty later one.
        mPresenter.loadMomentMsg(null, true)
        markMsgRead()
    }

    /**
     * Marks the conversation read on the SDK and, on success, posts MessageReadEvent on the
     * default EventBus; errors are ignored.
     */
    private fun markMsgRead() {
        V2TIMManager.getMessageManager()
            .markC2CMessageAsRead("hsq_moment_003", object : V2TIMCallback {
                override fun onSuccess() {
                    EventBus.getDefault().post(MessageReadEvent())
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    override fun onLoadMsgListSuccess(msgList: MutableList<V2TIMMessage>, isFirst: Boolean) {
        // Only an empty first page shows the empty view, and in that case the footer is left as it
        // is. Any other page is appended after the existing rows, the footer finishes as
        // successful, and load-more is closed when isNoMoreData reports the page as the last.
        if (isFirst && msgList.isEmpty()) {
            mAdapter?.setEmptyView(getEmptyView(getString(R.string.chat_empty_moment_text)))
        } else {
            mAdapter?.addData(msgList)
            mBinding.chatRefreshLayout.finishLoadMore(true)
            if (msgList.isNoMoreData()) {
                mBinding.chatRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * A failed load finishes the footer as failed and leaves the rows already shown untouched.
     */
    override fun onLoadMsgListError() {
        mBinding.chatRefreshLayout.finishLoadMore(false)
    }


}
