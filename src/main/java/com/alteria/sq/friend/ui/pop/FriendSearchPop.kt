/*
 * Shows a popup anchored to the top of the screen that searches the given friends list as the user
 * types and opens the tapped friend's homepage. initPopView creates an empty adapter before it
 * attaches the text watcher, so the watcher always has a list to fill. On each text change the
 * list is filtered by nickname or remark, and the popup shows either the matching rows or the
 * empty view. Tapping a row navigates and then dismisses the popup, while the cancel button only
 * dismisses it.
 */
package com.alteria.sq.friend.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.alteria.sq.friend.R
import com.alteria.sq.friend.bean.FriendBean
import com.alteria.sq.friend.databinding.FriendPopSearchFriendBinding
import com.alteria.sq.friend.ui.adapter.FriendsAdapter
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.JumpToUtils

class FriendSearchPop(
    context: Context,
    val friends: List<FriendBean>
) : HiBasePopup<FriendPopSearchFriendBinding>(context) {

    private var mAdapter: FriendsAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.friend_pop_search_friend
    }

    override fun createViewBinding(rootView: View): FriendPopSearchFriendBinding {
        return FriendPopSearchFriendBinding.bind(rootView)
    }

    override fun initPopConfig() {
        popupGravity = Gravity.TOP
    }

    override fun initPopView() {
        initFriendsRv()
        mBinding.etSearchKey.addTextChangedListener(object : TextWatcherImpl() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty search key clears the result list
                val searchKey = s?.takeIf { it.isNotEmpty() } ?: run {
                    mAdapter?.setList(listOf())
                    return
                }
                // The match is a case-sensitive substring test, and a null remark never matches.
                // For example, the key "an" matches the nickname "Dana" but not "DANA".
                val friends = friends.filter {
                    val containRemark = it.remark?.contains(other = searchKey) ?: false
                    val contain = it.nickname.contains(other = searchKey) || containRemark
                    return@filter contain
                }
                if (friends.isNotEmpty()) {
                    mBinding.llEmptyView.visibility = View.GONE
                    mBinding.friendRvFriends.visibility = View.VISIBLE
                    mAdapter?.setList(friends)
                } else {
                    // When nothing matches, the adapter keeps its previous rows and only the list
                    // is hidden behind the empty view.
                    mBinding.friendRvFriends.visibility = View.GONE
                    mBinding.llEmptyView.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initFriendsRv() {
        mAdapter = FriendsAdapter(mutableListOf())
        mBinding.friendRvFriends.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.getItem(position) ?: return@setOnItemClickListener
            // Navigation uses the userId of the friend in the tapped row, and dismiss() runs after
            // it.
            JumpToUtils.toUserHomepage(item.userId, true)
            dismiss()
        }
    }

    override fun initListener() {
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }
}
