/*
 * Lists pending friend applications in a RecyclerView and opens FriendVerifyActivity for the one
 * whose button is tapped. initData shows a loading view and asks the presenter for the list, which
 * comes back through onLoadFriendApplyList; reloadData repeats that path. A FriendOptEvent of type
 * 1, received on the main thread, reloads the list without the loading view.
 */
package com.alteria.sq.friend.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.friend.R
import com.alteria.sq.friend.databinding.FriendNewFriendsBinding
import com.alteria.sq.friend.mvp.contract.NewFriendsAtContract
import com.alteria.sq.friend.mvp.model.NewFriendsAtModel
import com.alteria.sq.friend.mvp.presenter.NewFriendsAtPresenter
import com.alteria.sq.friend.ui.adapter.NewFriendsAdapter
import com.alteria.sq.good.base.BaseMvpActivity
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFriendsActivity :
    BaseMvpActivity<FriendNewFriendsBinding, NewFriendsAtPresenter>(),
    NewFriendsAtContract.View {

    private var mAdapter: NewFriendsAdapter? = null

    override fun createPresenter(): NewFriendsAtPresenter {
        return NewFriendsAtPresenter(this, NewFriendsAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.friend_new_friends
    }

    override fun createViewBinding(rootView: View): FriendNewFriendsBinding {
        return FriendNewFriendsBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.friend_new_friends))
    }

    override fun initView() {
        mAdapter = NewFriendsAdapter()

        mBinding.friendRvNewFriends.run {
            layoutManager = LinearLayoutManager(myContext)
            adapter = mAdapter
            // Rows are separated by dividers inset by dp_16 on both sides and sized by line_8.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(myContext)
                .marginResId(R.dimen.dp_16, R.dimen.dp_16)
                .colorResId(R.color.line_F6F6F5)
                .sizeResId(R.dimen.line_8)
                .build())
        }

        // Only friend_btnView is registered, so child clicks fire for that view alone, not for the
        // whole row.
        mAdapter?.addChildClickViewIds(R.id.friend_btnView)
        // A position with no item is ignored; otherwise the application is passed under "content",
        // the key FriendVerifyActivity reads.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val info = mAdapter?.getItem(position) ?: return@setOnItemChildClickListener
            Bundle().apply {
                putSerializable("content", info)
            }.run {
                jumpTo(FriendVerifyActivity::class.java, this)
            }
        }
    }

    override fun initListener() {
    }

    override fun initData() {
        showTransLoadingView()
        mPresenter.loadFriendApplyList()
    }

    override fun reloadData() {
        initData()
    }

    override fun onLoadFriendApplyList(result: V2TIMFriendApplicationResult) {
        // An empty result clears the list and shows the empty view.
        if (result.friendApplicationList.isEmpty()) {
            // setList(null) clears earlier rows before the empty view is set, for example on a
            // reload after an event when the last application is gone.
            mAdapter?.setList(null)
            mAdapter?.setEmptyView(getEmptyView(getString(R.string.friend_empty_new_friends_text)))
        } else {
            mAdapter?.setList(result.friendApplicationList)
        }
    }

    override fun onLoadFriendApplyListError() {

    }

    /**
     * Returning true marks this screen as using the event bus, which onAcceptAddFriendEvent
     * depends on to be called.
     */
    override fun userEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(optEvent: FriendOptEvent) {
        // Other event types are ignored, and unlike initData this reload skips
        // showTransLoadingView.
        if (optEvent.type == 1) {
            mPresenter.loadFriendApplyList()
        }
    }
}
