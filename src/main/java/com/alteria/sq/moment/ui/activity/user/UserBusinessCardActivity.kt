/*
 * Shows a user's card: initData asks the presenter for the profile and checks the IM friendship,
 * and the presenter's callbacks fill the header, the paged moment list and the stored mUserInfo.
 * mUserInfo and mIsFriend feed the more popup and the chat button, so both wait for their loads.
 * mPageIndex is shared by the refresh and load-more listeners and by onLoadMyMoment, which uses it
 * to choose between replacing and appending rows. Likes and leader operations go through the
 * presenter and come back in success callbacks that patch the row or the stored info.
 */
package com.alteria.sq.moment.ui.activity.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.good.utils.click.OnItemChildSingleClickListener
import com.alteria.sq.good.utils.click.OnItemSingleClickListener
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.UserInfoBean
import com.alteria.sq.moment.databinding.MomentUserBusinessCardBinding
import com.alteria.sq.moment.mvp.contract.UserBusinessCardAtContract
import com.alteria.sq.moment.mvp.model.UserBusinessCardAtModel
import com.alteria.sq.moment.mvp.presenter.UserBusinessCardAtPresenter
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.adapter.MomentAdapter
import com.alteria.sq.moment.ui.popup.QzOptUserPop
import com.alteria.sq.moment.ui.popup.UserOptPop
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus

/**
 * 用户主页 (名片): profile, the user's moments, send message / add friend; the more button opens
 * QzOptUserPop for a community leader, else UserOptPop. Route /moment/userHomepage {user_id}.
 */
class UserBusinessCardActivity : BaseMvpActivity<MomentUserBusinessCardBinding, UserBusinessCardAtPresenter>(),
    UserBusinessCardAtContract.View {

    /**
     * Kept empty when neither the bundle nor the intent has user_id, which closes the screen.
     */
    private var mUserId = ""
    /**
     * Null until onGetUserInfo; before that the more popup does not open and chat gets an empty
     * name and role 1.
     */
    private var mUserInfo: UserInfoBean? = null
    /**
     * Stays false until the friendship check succeeds, and goes back to false after a deletion.
     */
    private var mIsFriend = false
    /**
     * Starts at 1; load-more raises it before asking for the next page.
     */
    private var mPageIndex = 1
    private var mAdapter: MomentAdapter? = null

    override fun createPresenter(): UserBusinessCardAtPresenter {
        return UserBusinessCardAtPresenter(this, UserBusinessCardAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_user_business_card
    }

    override fun createViewBinding(rootView: View): MomentUserBusinessCardBinding {
        return MomentUserBusinessCardBinding.bind(rootView)
    }

    /**
     * "user_id" comes as a top-level extra from the route, or in the "bundle" from jumpTo.
     */
    override fun initBundle(bundle: Bundle?) {
        mUserId = bundle?.getString("user_id") ?: intent.getStringExtra("user_id") ?: mUserId
        if (mUserId.isEmpty()) {
            showBundleWaringMsg()
            finish()
        }
    }

    override fun initToolbar() {
        // One's own card offers neither the buttons nor the user operations.
        if (mUserId == SpUserMgr.getInstance().getUserId()) {
            mBinding.llBtnAction.visibility = View.GONE
        } else {
            // If getRightIvMore returns null, no more button is wired.
            getRightIvMore()?.setOnClickListener { showOptPop() }
        }
    }

    override fun initView() {
        mAdapter = MomentAdapter()
        mAdapter?.animationEnable = false
        mBinding.rvMomentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvMomentList.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : OnItemSingleClickListener() {
            override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                toMomentDetails(mAdapter?.getItem(position) ?: return)
            }
        })
        // Only these three child views raise child clicks; the like view toggles the like and the
        // other two open the details.
        mAdapter?.addChildClickViewIds(R.id.moment_tvText, R.id.moment_tvComment, R.id.moment_llLike)
        mAdapter?.setOnItemChildClickListener(object : OnItemChildSingleClickListener() {
            override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = mAdapter?.getItem(position) ?: return
                // The row is updated in onMomentLikeSuccess.
                if (view.id == R.id.moment_llLike) {
                    // The requested state is the opposite of isPraise: 0 sends 1 to like, 1 sends
                    // 0 to unlike.
                    mPresenter.momentLike(position, bean.id, if (bean.isPraise == 0) 1 else 0)
                } else {
                    toMomentDetails(bean)
                }
            }
        })
    }

    /**
     * Opens MomentDetailsActivity with the whole bean as the "moment_info" Serializable extra.
     */
    private fun toMomentDetails(bean: MomentBean) {
        val bundle = Bundle()
        bundle.putSerializable("moment_info", bean)
        jumpTo(MomentDetailsActivity::class.java, bundle)
    }

    override fun initListener() {
        mBinding.btnSendMsg.setOnClickListener {
            // Before the profile loads, the name falls back to empty and the role to 1.
            JumpToUtils.toSingleChat(mUserId, mUserInfo?.username ?: "", mUserInfo?.userRole ?: 1)
        }
        mBinding.btnAddFriend.setOnClickListener { JumpToUtils.applyAddFriend(mUserId) }
        mBinding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh restarts at page 1 and flags the result as a refresh so it
            // replaces the list.
            mPageIndex = 1
            mPresenter.loadUserMoment(mUserId, mPageIndex, true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, so onLoadMyMoment sees a value above 1
            // and appends.
            mPageIndex++
            mPresenter.loadUserMoment(mUserId, mPageIndex, false)
        }
    }

    override fun initData() {
        // Loads the profile, then page 1 of the moments.
        mPresenter.getUserInfo(mUserId)
        // Runs alongside the presenter request, so the add-friend button can change before or
        // after the profile shows.
        checkFriendShip()
    }

    override fun reloadData() {
        // Resets paging so a later page-1 result replaces the list; the friendship check is not
        // repeated here.
        mPageIndex = 1
        mPresenter.getUserInfo(mUserId)
    }

    private fun checkFriendShip() {
        // Only one id is queried, so onSuccess reads just the first result.
        V2TIMManager.getFriendshipManager().checkFriend(arrayListOf(mUserId), 2,
            object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                override fun onSuccess(result: List<V2TIMFriendCheckResult>?) {
                    // Only a both-way relation counts as friends; a one-way relation or an empty
                    // result leaves the add button visible.
                    mIsFriend = result?.firstOrNull()?.resultType == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                    mBinding.btnAddFriend.visibility = if (mIsFriend) View.GONE else View.VISIBLE
                }

                // On error mIsFriend and the button keep their current state.
                override fun onError(code: Int, desc: String) {
                }
            })
    }

    private fun showOptPop() {
        val info = mUserInfo ?: return
        // Profile flags equal to 1 mean allowed, so the popup switches start from the stored info.
        if (UserUtils.mySelfIsQz()) {
            QzOptUserPop(this)
                .setCanPosting(info.isCanPosting == 1)
                .setCanComment(info.isCanComment == 1)
                .setCanAddFriend(info.isAddFriend == 1)
                .setCanDeleteFriend(mIsFriend)
                .setOnQzOptUserListener(object : QzOptUserPop.OnQzOptUserListener {
                    override fun onProhibitPosting(type: Int) = mPresenter.optUserPosting(mUserId, type)
                    override fun onProhibitComment(type: Int) = mPresenter.optUserComment(mUserId, type)
                    override fun onProhibitAddFriend(type: Int) = mPresenter.optUserAddFriend(mUserId, type)
                    override fun onDeleteFriend() = mPresenter.deleteFriend(mUserId)
                    override fun onReport() = JumpToUtils.report(1, mUserId)
                })
                .showPopupWindow()
        } else {
            // Users who are not leaders get only the delete-friend action, passed with mIsFriend,
            // and the report action.
            UserOptPop(this)
                .setCanDeleteFriend(mIsFriend) { mPresenter.deleteFriend(mUserId) }
                .setReport { JumpToUtils.report(1, mUserId) }
                .showPopupWindow()
        }
    }

    override fun onGetUserInfo(userInfo: UserInfoBean) {
        mUserInfo = userInfo
        setPageTitle(userInfo.username)
        mBinding.ivAvatar.loadAvatarUrl(userInfo.avatar)
        mBinding.tvNickname.text = userInfo.username
        mBinding.ivUserRoles.setImageResource(UserUtils.getUserRoleIcon(userInfo.userRole))
        mBinding.llGender.setBackgroundResource(UserUtils.getGenderBorder(userInfo.gender))
        mBinding.ivGender.setImageResource(UserUtils.getUserGenderIcon(userInfo.gender))
        UserUtils.setUserAgeTv(userInfo.userAge, userInfo.gender, mBinding.tvAge)
        mBinding.tvSign.text = UserUtils.getUserSign(userInfo.userSign)
    }

    override fun onLoadMyMoment(list: MutableList<MomentBean>, isRefresh: Boolean) {
        // Page 1 (first load, retry or pull-to-refresh) replaces the list; later pages append.
        if (isRefresh || mPageIndex == 1) {
            // finishRefresh is called for every page-1 result, including the first load, which had
            // no refresh running.
            mBinding.refreshLayout.finishRefresh()
            // The empty view is set only for an empty first page, and setList with no rows then
            // shows it.
            if (list.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyView(R.mipmap.moment_ic_empty_a, getString(R.string.moment_empty_text_a)))
            }
            mAdapter?.setList(list)
        } else if (list.isEmpty()) {
            // An empty later page ends load-more; mPageIndex keeps the raised value.
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            mAdapter?.addData(list)
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        val item = mAdapter?.getItem(position) ?: return
        item.isPraise = if (isLike) 1 else 0
        // Example: praiseCount 5 and isLike true give isPraise 1 and praiseCount 6; isLike false
        // would give 4.
        item.praiseCount += if (isLike) 1 else -1
        // setData puts the same item back at its position so the row is redrawn.
        mAdapter?.setData(position, item)
        // Other screens showing this moment update their like state.
        EventBus.getDefault().post(MomentOptEvent(item.id, item.isPraise))
    }

    override fun onDeleteFriendSuccess() {
        mIsFriend = false
        mBinding.btnAddFriend.visibility = View.VISIBLE
    }

    /**
     * params holds the one flag sent, 1 for prohibit and 0 for allow, while the user info flags
     * are 1 for allowed; the kept info is turned round accordingly.
     */
    override fun onQzOptUserSuccess(params: Map<String, Any?>) {
        showSuccessToast(getString(R.string.chat_setting_success))
        // Example: params["isMoment"] = 1 gives 1 - 1 = 0, not allowed; a missing or non-Int value
        // keeps the old flag.
        fun allowed(key: String, old: Int) = (params[key] as? Int)?.let { 1 - it } ?: old
        // copy keeps every other field; if the profile never loaded, mUserInfo stays null.
        mUserInfo = mUserInfo?.run {
            copy(
                isCanPosting = allowed("isMoment", isCanPosting),
                isCanComment = allowed("isComment", isCanComment),
                isAddFriend = allowed("isAddFriends", isAddFriend)
            )
        }
    }
}
