/*
 * Shows payment messages from one C2C conversation in a list that pages older messages in from the
 * top edge. initData asks for the first page with a null anchor, and each load-more passes the
 * adapter's first item as the anchor. onLoadPaymentMsgSuccess reverses each page, inserts it
 * before the existing rows and scrolls to keep the join in view. Tapping a message whose custom
 * extension reads 2 parses its data as an order and opens the order payment route, and a long
 * press offers to delete the message through the SDK.
 */
package com.alteria.sq.chat.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.chat.R
import com.alteria.sq.chat.bean.QzOrderMsgBean
import com.alteria.sq.chat.databinding.ChatActivityPaymentMsgBinding
import com.alteria.sq.chat.mvp.contract.PaymentMsgAtContract
import com.alteria.sq.chat.mvp.model.PaymentMsgAtModel
import com.alteria.sq.chat.mvp.presenter.PaymentMsgAtPresenter
import com.alteria.sq.chat.ui.adapter.PaymentMsgAdapter
import com.alteria.sq.chat.utils.ScrollBoundaryDeciderAdapter
import com.alteria.sq.eventbus.msg.MessageReadEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.im.MsgNoticeManager
import com.google.gson.Gson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.EventBus

class PaymentMsgActivity : BaseMvpActivity<ChatActivityPaymentMsgBinding, PaymentMsgAtPresenter>(),
    PaymentMsgAtContract.View {

    /**
     * Created in initPaymentMsgRv and read through ?. everywhere, including the load-more
     * listener.
     */
    private var mAdapter: PaymentMsgAdapter? = null
    /**
     * Assigned in initPaymentMsgRv; onLoadPaymentMsgSuccess uses it directly, so a load result
     * arriving before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    override fun createPresenter(): PaymentMsgAtPresenter {
        return PaymentMsgAtPresenter(this, PaymentMsgAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.chat_activity_payment_msg
    }

    override fun createViewBinding(rootView: View): ChatActivityPaymentMsgBinding {
        return ChatActivityPaymentMsgBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.chat_payment_msg))
    }

    override fun initView() {
        MsgNoticeManager.getInstance().clearChatNotice("hsq_pay_002")
        initPaymentMsgRv()
    }

    private fun initPaymentMsgRv() {
        // Runs before the adapter exists; this is fine because the load-more listener reads
        // mAdapter only when it fires.
        setRefreshLayout()
        mLayoutManager = LinearLayoutManager(myContext)
        mAdapter = PaymentMsgAdapter()
        mBinding.chatRvMsgList.adapter = mAdapter
        mBinding.chatRvMsgList.layoutManager = mLayoutManager

        mAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val item: V2TIMMessage? = getItem(position)
                if (item == null) return@setOnItemClickListener

                // The extension bytes are decoded as text and parsed with toInt, which throws
                // NumberFormatException on non-numeric text; only the value 2 leads to an order
                // page.
                val extension = String(item.customElem.extension).toInt()
                if (extension == 2) {
                    val qzOrderMsgBean = Gson().fromJson(
                        String(item.customElem.data),
                        QzOrderMsgBean::class.java
                    )
                    // Gson returns null for empty JSON, so only a parsed bean opens
                    // /user/payQzOrder, passing its dataId, orderNo and amount as string extras.
                    if (qzOrderMsgBean != null) {
                        ARouter.getInstance().build("/user/payQzOrder")
                            .withString("community_id", qzOrderMsgBean.dataId)
                            .withString("order_no", qzOrderMsgBean.orderNo)
                            .withString("qz_price", qzOrderMsgBean.amount)
                            .navigation(myContext)
                    }
                }
            }
        }

        mAdapter?.run {
            setOnItemLongClickListener { _, _, position ->
                val item: V2TIMMessage? = getItem(position)
                if (item == null) return@setOnItemLongClickListener false
                HiTipsPop(myContext)
                    .setTitle().setMessageRes(R.string.chat_delete_message)
                    .setOkBtnTextColor(R.color.color_red_DD0213)
                    .setOkBtnText(getString(R.string.chat_delete))
                    .setOnOkClickListener {
                        deleteMessage(item, position)
                    }
                    .showPopupWindow()
                // Returns true after showing the popup, so the long press is consumed and no
                // click follows it.
                return@setOnItemLongClickListener true
            }
        }
    }

    /**
     * Sends a one-message delete to the SDK; on error nothing changes in the list.
     */
    private fun deleteMessage(message: V2TIMMessage, position: Int) {
        val list = arrayListOf(message)
        V2TIMManager.getMessageManager().deleteMessages(list, object : V2TIMCallback {
            override fun onSuccess() {
                // The row is removed only after the SDK confirms, at the message's current
                // position in the list.
                val index = mAdapter?.data?.indexOf(message) ?: -1
                // indexOf returns -1 when the message is no longer in the adapter, and then
                // nothing is removed.
                if (index >= 0) mAdapter?.removeAt(index)
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    // The list and refresh layout are flipped vertically so older messages load at the top
    private fun setRefreshLayout() {
        // The arrow and the list are each flipped here and the whole layout is flipped below, so
        // the two flips cancel and both appear upright while the footer ends up at the top edge.
        mBinding.chatRefreshLayout.findViewById<View>(ClassicsFooter.ID_IMAGE_ARROW).scaleY =
            -1f
        mBinding.chatRvMsgList.scaleY = -1f
        // Pull-to-refresh is off, so load-more is the only gesture left; auto load-more starts it
        // as soon as the list reaches the footer's edge.
        mBinding.chatRefreshLayout.setEnableRefresh(false)
        mBinding.chatRefreshLayout.setEnableAutoLoadMore(true)
        mBinding.chatRefreshLayout.setEnableNestedScroll(false)
        mBinding.chatRefreshLayout.setEnableScrollContentWhenLoaded(true)
        mBinding.chatRefreshLayout.layout.scaleY = -1f
        // Because of the flip, load-more is allowed under the base class's refresh test rather
        // than its own load-more test.
        mBinding.chatRefreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDeciderAdapter() {
            override fun canLoadMore(content: View?): Boolean {
                return super.canRefresh(content)
            }
        })
        mBinding.chatRefreshLayout.setOnLoadMoreListener {
            // The item at position 0, the top row once the flips cancel, is the anchor; with an
            // empty adapter firstOrNull yields null, the same anchor as the first load.
            mPresenter.loadPaymentMsg(mAdapter?.data?.firstOrNull(), false)
        }
    }

    override fun initData() {
        // A null anchor with isFirst = true requests the first page; markMsgRead runs right after
        // without waiting for the load.
        mPresenter.loadPaymentMsg(null, true)
        markMsgRead()
    }

    /**
     * On success the read state is broadcast as MessageReadEvent on the default EventBus; errors
     * are ignored.
     */
    private fun markMsgRead() {
        V2TIMManager.getMessageManager()
            .markC2CMessageAsRead("hsq_pay_002", object : V2TIMCallback {
                override fun onSuccess() {
                    EventBus.getDefault().post(MessageReadEvent())
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    /**
     * The footer finishes as successful for every result. A non-empty page is reversed and put
     * before the existing rows, and the list is then scrolled so the last new row, at index size −
     * 1, sits at the start edge: for 10 new rows that is index 9, next to the rows already shown.
     */
    override fun onLoadPaymentMsgSuccess(list: MutableList<V2TIMMessage>) {
        mBinding.chatRefreshLayout.finishLoadMore(true)
        if (list.isEmpty()) {
            val emptyView = getEmptyView(
                R.mipmap.chat_empty_ic_ac,
                getString(R.string.chat_empty_payment_msg_text)
            )
            mAdapter?.setEmptyView(emptyView)
        } else {
            mAdapter?.addData(0, list.asReversed())
            mLayoutManager.scrollToPositionWithOffset(list.size - 1, 0)
        }

        // Checked on every result, empty pages included; when isNoMoreData(10) is true, load-more
        // is closed for good.
        if (list.isNoMoreData(10)) {
            mBinding.chatRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A failed load finishes the footer as failed and keeps every row already shown.
     */
    override fun onLoadPaymentMsgError() {
        mBinding.chatRefreshLayout.finishLoadMore(false)
    }


}
