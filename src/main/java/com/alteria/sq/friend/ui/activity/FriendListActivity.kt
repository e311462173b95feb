/*
 * Shows the address book as an alphabetically indexed friend list with sticky letter headers and a
 * side index bar. The same mData list object is handed to the decoration, the adapter, the index
 * bar and the search popup. After every load its first entry is mTopBean, a bean with an empty
 * user id that item clicks skip. The presenter loads friends at start and again whenever a
 * friend-accept or friendship event arrives, and each load clears and refills mData.
 */
package com.alteria.sq.friend.ui.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.eventbus.friend.FriendApplyEvent
import com.alteria.sq.eventbus.friend.FriendApplyEventReadEvent
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.friend.FriendShipEvent
import com.alteria.sq.friend.R
import com.alteria.sq.friend.bean.FriendBean
import com.alteria.sq.friend.databinding.FriendFriendListBinding
import com.alteria.sq.friend.mvp.contract.FriendListAtContract
import com.alteria.sq.friend.mvp.model.FriendsAtModel
import com.alteria.sq.friend.mvp.presenter.FriendListAtPresenter
import com.alteria.sq.friend.ui.adapter.FriendsAdapter
import com.alteria.sq.friend.ui.pop.FriendSearchPop
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.widget.indexBar.HiLinearLayoutManager
import com.alteria.sq.good.ui.widget.indexBar.suspension.SuspensionDecoration
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.tencent.imsdk.v2.V2TIMFriendInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendListActivity : BaseMvpActivity<FriendFriendListBinding, FriendListAtPresenter>(), FriendListAtContract.View {

    private var mAdapter: FriendsAdapter? = null
    private lateinit var mDecoration: SuspensionDecoration
    private lateinit var mTopBean: FriendBean
    /**
     * Any change to this list has to be followed by a notify or setList call before the adapter
     * shows it.
     */
    val mData = mutableListOf<FriendBean>()

    override fun setLayoutResId(): Int {
        return R.layout.friend_friend_list
    }

    override fun createPresenter(): FriendListAtPresenter {
        return FriendListAtPresenter(this, FriendsAtModel(), this)
    }

    override fun createViewBinding(rootView: View): FriendFriendListBinding {
        return FriendFriendListBinding.bind(rootView)
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.friend_address_book))
    }

    override fun initView() {
        //构造头布局
        mTopBean = FriendBean("", true)

        // The index bar and the RecyclerView share one layout manager, which lets a touched letter
        // move the list.
        val manager = HiLinearLayoutManager(myContext)

        mBinding.indexBar.apply {
            setPressedShowTextView(mBinding.tvLetter)//字母
            setNeedRealIndex(false)  //是否需要显示真实的 index
            setLayoutManager(manager) //设置RecyclerView的LayoutManager
        }

        mBinding.friendRvFriends.layoutManager = manager

        //添加分割线
        mDecoration = SuspensionDecoration(myContext, mData)
        mDecoration.setColorTitleBg(0)
        mDecoration.setTitleHeight(UITools.dip2Px(28))
        mDecoration.setTitleFontSize(UITools.dip2Px(18))
        mDecoration.setColorTitleBg(UITools.getColor(R.color.white))
        mBinding.friendRvFriends.addItemDecoration(mDecoration)

        mAdapter = FriendsAdapter(mData)
        mBinding.friendRvFriends.layoutManager = manager
        mBinding.friendRvFriends.adapter = mAdapter

        mAdapter?.setOnItemClickListener { _, _, position ->
            val bean = mAdapter?.getItem(position) ?: return@setOnItemClickListener
            // Rows with an empty id, such as the header, are ignored.
            if (bean.userId.isNotEmpty()) {
                JumpToUtils.toUserHomepage(bean.userId, true)
            }
        }

        mAdapter?.addChildClickViewIds(R.id.llNewFriends, R.id.friend_tvSearch)

        mAdapter?.setOnItemChildClickListener { _, view, _ ->
            // Ignore repeated clicks within 1200 ms
            val currentClickTime: Long = SystemClock.elapsedRealtime()
            // elapsedRealtime is monotonic, so changing the wall clock does not affect the gap.
            // For example, clicks at 5000 and 5800 ms are 800 apart, which is not above 1200, so
            // the second click is dropped. The time is stored on each view separately.
            if (Math.abs(currentClickTime - view.getLastItemClickTime()) > 1200L || mAdapter is Checkable) {
                view.setLastItemClickTime(currentClickTime)
            } else {
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.friend_tvSearch -> {
                    FriendSearchPop(myContext, mData).showPopupWindow()
                }
                R.id.llNewFriends -> {
                    // Clears the stored pending-application flag, hides the unread badge and posts
                    // FriendApplyEventReadEvent for any subscriber.
                    SpUserMgr.getInstance().saveFriendApplyCount(false)
                    jumpTo(NewFriendsActivity::class.java)
                    val tvInteractiveMsgUnreadCount =
                        view.findViewById<AppCompatTextView>(R.id.chat_tvInteractiveMsgUnreadCount)
                    tvInteractiveMsgUnreadCount.visibility = View.GONE
                    EventBus.getDefault().post(FriendApplyEventReadEvent())
                }
            }

        }
    }

    override fun initData() {
        mPresenter.loadFriendList()
    }

    /**
     * Rebuilds mData as the header followed by the converted friends, so three friends give four
     * entries with the header first.
     */
    override fun onLoadFriendListSuccess(list: MutableList<V2TIMFriendInfo>) {
        mData.clear()
        mData.add(0, mTopBean)
        if (list.isNotEmpty()) {
            list.forEach {
                val data = FriendBean.timFriendConvertFriend(it)
                mData.add(data)
            }
            mAdapter?.setList(mData)

            // The index bar and the decoration get new data only in this non-empty branch.
            mBinding.indexBar.setSourceDatas(mData).invalidate()
            mDecoration.setDatas(mData)
        } else {
            // With no friends only the header row is left, and only the adapter is told.
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * On failure the list goes back to just the header row.
     */
    override fun loadFriendListError() {
        mData.clear()
        mData.add(0, mTopBean)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Accepting a friend reloads the whole list through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(optEvent: FriendOptEvent) {
        mPresenter.loadFriendList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendShipEvent(friendShipEvent: FriendShipEvent) {
        //更新好友列表
        mPresenter.loadFriendList()
    }

    /**
     * Being sticky, an application event posted before this screen registered is still delivered.
     * It is removed once handled so it is not delivered again, and the adapter refresh makes the
     * rows redraw.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFriendApplyEvent(applyEvent: FriendApplyEvent) {
        EventBus.getDefault().removeStickyEvent(applyEvent)
        mAdapter?.notifyDataSetChanged()
    }

}
