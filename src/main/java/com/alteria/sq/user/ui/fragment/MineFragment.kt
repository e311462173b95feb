/*
 * Shows the signed-in user's own profile page: nickname, avatar, role, gender and age are read
 * from SpUserMgr, and two grids of function entries come from the presenter. mIsQz is read from
 * UserUtils in initView and decides label visibility, the top grid's column count and which lists
 * the presenter hands back. Taps on grid items are matched on the item's type code and either
 * routed by ARouter path or opened with jumpTo. Tapping the avatar offers a preview or a new pick;
 * a picked file goes to the presenter for upload, and the success callback stores and broadcasts
 * the new avatar. EventBus handlers keep the labels in step with profile edits made elsewhere and
 * rebuild the grids when the community changes.
 */
package com.alteria.sq.user.ui.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.eventbus.user.UpdateMyProfileEvent
import com.alteria.sq.eventbus.user.UpdateUserProfileEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.picture.PictureSelectorManager
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.picture.callback.OnMediaSelectorListener
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserFragemntMineBinding
import com.alteria.sq.user.mvp.contract.MineFgContract
import com.alteria.sq.user.mvp.model.MineFgModel
import com.alteria.sq.user.mvp.presenter.MineFgPresenter
import com.alteria.sq.user.ui.activity.AboutUsActivity
import com.alteria.sq.user.ui.activity.FeedbackActivity
import com.alteria.sq.user.ui.activity.MyIdentityActivity
import com.alteria.sq.user.ui.activity.SettingActivity
import com.alteria.sq.user.ui.activity.account.AccountSecurityActivity
import com.alteria.sq.user.ui.activity.comm.BusinessCooperationActivity
import com.alteria.sq.user.ui.activity.community.CommunityMemberActivity
import com.alteria.sq.user.ui.activity.community.MyCommunityActivity
import com.alteria.sq.user.ui.activity.qz.MyEarningsActivity
import com.alteria.sq.user.ui.adapter.MineFunctionAdapter
import com.alteria.sq.user.ui.pop.AvatarPop
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseMvpFragment<UserFragemntMineBinding, MineFgPresenter>(), MineFgContract.View {
    /**
     * Cached result of UserUtils.mySelfIsQz(), refreshed on every initView call, so both grids and
     * the two section labels follow the latest value.
     */
    private var mIsQz: Boolean = false
    /**
     * Created once and reused across initView calls, so a community switch only swaps the list and
     * the click listener rather than building a new adapter.
     */
    private var mTopFunAdapter: MineFunctionAdapter? = null
    private var mUserFunAdapter: MineFunctionAdapter? = null

    /*************************************InitBaseFunction**********************************/

    override fun createPresenter(): MineFgPresenter = MineFgPresenter(myContext, MineFgModel(), this)

    override fun setLayoutResId(): Int = R.layout.user_fragemnt_mine

    override fun createViewBinding(rootView: View) = UserFragemntMineBinding.bind(rootView)

    override fun initStatusBar() {
        ImmersionBar.setStatusBarView(this, mBinding.statusBarView)
    }

    override fun initView() {
        // Read again on every call because onSwitchCommunityEvent re-runs this method, and the
        // visibility, span count and lists below depend on it.
        mIsQz = UserUtils.mySelfIsQz()
        if (mIsQz) {
            mBinding.userTvTopFunctionName.visibility = View.VISIBLE
            mBinding.userTvUserFunctionName.visibility = View.VISIBLE
        } else {
            mBinding.userTvTopFunctionName.visibility = View.GONE
            mBinding.userTvUserFunctionName.visibility = View.GONE
        }
        initCommunityFunctionRv()
        initUserFunctionRv()
    }

    private fun initCommunityFunctionRv() {
        if (mTopFunAdapter == null) {
            mTopFunAdapter = MineFunctionAdapter()
        }
        mBinding.userRvCommunity.apply {
            // The layout manager is rebuilt on every call, unlike the user grid, so the column
            // count follows mIsQz after a switch: 4 columns when true, 3 when false.
            val spanCount = if (mIsQz) 4 else 3
            layoutManager = GridLayoutManager(myContext, spanCount)
            adapter = mTopFunAdapter
        }
        mTopFunAdapter?.run {
            // The listener is set on every call; each call replaces the one set before, so
            // repeated initView calls do not stack handlers.
            setOnItemClickListener { adapter, view, position ->
                val mNowTime = SystemClock.elapsedRealtime()
                // Debounce per item view: the time of the last accepted tap is stored on the view
                // itself. With a stored time of 4000 ms, a tap at 5000 ms gives a gap of 1000,
                // which is not over 1200, so it is ignored; a tap at 5300 ms is accepted.
                // elapsedRealtime is used because it cannot jump when the wall clock is changed.
                if (Math.abs(mNowTime - view.getLastItemClickTime()) > 1200 || this is Checkable) {
                    // Stamped before navigating, so a second tap arriving while the new screen
                    // opens falls inside the 1200 ms window.
                    view.setLastItemClickTime(mNowTime)
                    // getItem can yield null for a stale position, in which case the tap does
                    // nothing; type codes with no branch below are likewise ignored.
                    mTopFunAdapter?.getItem(position)?.let { bean ->
                        when (bean.type) {
                            4 -> {
                                //扫码核销
                                ARouter.getInstance().build("/mall/orderWriteOff").navigation()
                            }
                            1 -> {
                                //社群动态
                                ARouter.getInstance().build("/moment/communityMomentList").navigation()
                            }
                            2 -> {
                                //订单管理
                                ARouter.getInstance().build("/mall/myOrderAt").withBoolean("order_manager", true).navigation()
                            }
                            3 -> {
                                //社群成员
                                jumpTo(CommunityMemberActivity::class.java)
                            }
                            22 -> {
                                //我的动态
                                ARouter.getInstance().build("/moment/myMoment").navigation()
                            }
                            23 -> {
                                //我的身份
                                jumpTo(MyIdentityActivity::class.java)
                            }
                            27 -> {
                                //我的社群
                                jumpTo(MyCommunityActivity::class.java)
                            }
                        }
                    }
                }
            }
        }
        // Loaded after the listener is attached; the presenter picks the entries from mIsQz, so
        // the same adapter shows a different set after a community switch.
        mTopFunAdapter?.setList(mPresenter.getTopFunctionList(mIsQz))
    }

    private fun initUserFunctionRv() {
        // Adapter and a fixed 4-column layout are attached only the first time, since this grid's
        // column count does not depend on mIsQz.
        if (mUserFunAdapter == null) {
            mUserFunAdapter = MineFunctionAdapter()
            mBinding.userRvUser.apply {
                adapter = mUserFunAdapter
                layoutManager = GridLayoutManager(myContext, 4)
            }
        }
        mUserFunAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val mNowTime = SystemClock.elapsedRealtime()
                // Same 1200 ms per-view debounce as the community grid.
                if (Math.abs(mNowTime - view.getLastItemClickTime()) > 1200 || this is Checkable) {
                    view.setLastItemClickTime(mNowTime)
                    // Several type codes (22, 23, 27) are handled in both grids with the same
                    // target, so an entry behaves the same whichever list the presenter puts it
                    // in.
                    mUserFunAdapter?.getItem(position)?.let { bean ->
                        when (bean.type) {
                            22 -> {
                                //我的动态
                                ARouter.getInstance().build("/moment/myMoment").navigation()
                            }
                            23 -> {
                                //我的身份
                                jumpTo(MyIdentityActivity::class.java)
                            }
                            24 -> {
                                //我的积分
                                val url = "http://vue.shop.example/integral?userId=${SpUserMgr.getInstance().userId}"
                                WebViewActivity.openWeb(myContext, url, getString(R.string.user_my_jf))
                            }
                            25 -> {
                                //账号安全
                                jumpTo(AccountSecurityActivity::class.java)
                            }
                            26 -> {
                                //业务合作
                                jumpTo(BusinessCooperationActivity::class.java)
                            }
                            27 -> {
                                //我的社群
                                jumpTo(MyCommunityActivity::class.java)
                            }
                            28 -> {
                                //关于我们
                                jumpTo(AboutUsActivity::class.java)
                            }
                            29 -> {
                                //意见反馈
                                jumpTo(FeedbackActivity::class.java)
                            }
                            30 -> {
                                //我的收益
                                jumpTo(MyEarningsActivity::class.java)
                            }
                            31 -> {
                                //我的订单
                                ARouter.getInstance().build("/mall/myOrderAt").navigation()
                            }
                        }
                    }
                }
            }
        }
        // Reloaded on every call even though the adapter is reused, so the entries follow the
        // current mIsQz.
        mUserFunAdapter?.setList(mPresenter.getFunctionList(mIsQz))
    }

    /*********************************InitBaseListener********************************/

    override fun initListener() {
        mBinding.userIvAvatar.setOnClickListener {
            // A new popup is built on each tap, and the listener is attached before it is shown.
            val avatarPop = AvatarPop(myContext)
            avatarPop.setOnAvatarListener(object : AvatarPop.OnAvatarListener {
                override fun onViewAvatar() {
                    // Previews the avatar URL stored in SpUserMgr as a single-image list starting
                    // at index 0, so it shows the last saved avatar, not the image on screen.
                    ImagePreview.getInstance().setContext(myContext).setIndex(0).setImageList(arrayListOf(SpUserMgr.getInstance().getAvatarUrl())).start()
                }

                override fun onChangeAvatar() {
                    // Qualified with the fragment because this runs inside the anonymous listener
                    // object.
                    this@MineFragment.selectorAvatar()
                }
            }).showPopupWindow()
        }

        //点击设置
        mBinding.userIvSetting.setOnClickListener {
            jumpTo(SettingActivity::class.java)
        }
    }

    /**********************************InitBaseData********************************/

    override fun initData() {
        // Everything here comes from local storage, not from the network, so the header shows the
        // cached profile.
        val spUserMgr = SpUserMgr.getInstance()
        mBinding.userTvNickname.text = spUserMgr.nickname
        val avatar = spUserMgr.getAvatarUrl()
        GlideLoad.getInstance().loadAvatar(myContext, avatar, mBinding.userIvAvatar)

        mBinding.userIvRoles.setImageResource(UserUtils.getUserRoleIcon(spUserMgr.userRole))
        mBinding.userLlGenderFrame.setBackgroundResource(UserUtils.getGenderBorder(spUserMgr.gender))
        mBinding.userIvGender.setImageResource(UserUtils.getUserGenderIcon(spUserMgr.gender))
        // Age text depends on both age and gender, so it is set through UserUtils rather than
        // written straight into the view.
        UserUtils.setUserAgeTv(spUserMgr.age, spUserMgr.gender, mBinding.userTvAge)
    }

    private fun selectorAvatar() {
        PictureSelectorManager.avatar(this@MineFragment, object : OnMediaSelectorListener {
            override fun onSelectorImage(imageList: List<LocalMediaInfo>?) {
                // Only the first selected image is used; a null list is ignored. The upload result
                // comes back through onUpdateUserProfileSuccess.
                imageList?.get(0)?.run {
                    mPresenter.uploadAvatar(localPath)
                }
            }

            override fun onSelectorVideo(videoList: List<LocalMediaInfo>?) {
            }

            override fun onCancel() {
            }
        })
    }

    /**********************************Event********************************/

    override fun userEventBus() = true

    override fun onUpdateUserProfileSuccess(params: Map<String, Any>, avatarPath: String?) {
        // Only the avatar is handled here; params are not read, and a null or empty path leaves
        // the view, the storage and other screens unchanged.
        if (!avatarPath.isNullOrEmpty()) {
            mBinding.userIvAvatar.loadAvatarUrl(avatarPath)
            // Saved before the event is posted, so anything that reads SpUserMgr on receiving it
            // sees the new URL.
            SpUserMgr.getInstance().saveAvatarUrl(avatarPath)
            EventBus.getDefault().post(UpdateMyProfileEvent(null, avatarPath))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserProfileEvent(event: UpdateUserProfileEvent) {
        // event.text is a string for every type; types other than 1, 3 and 4 are ignored.
        when (event.type) {
            1 -> {
                mBinding.userTvNickname.text = event.text
            }
            4 -> {
                // toInt throws NumberFormatException if the text is not a whole number.
                val gender = event.text.toInt()
                mBinding.userLlGenderFrame.setBackgroundResource(UserUtils.getGenderBorder(gender))
                val spUserMgr = SpUserMgr.getInstance()
                // The border uses the gender parsed from the event, while the icon and age text
                // use the gender held in SpUserMgr.
                mBinding.userIvGender.setImageResource(UserUtils.getUserGenderIcon(spUserMgr.gender))
                UserUtils.setUserAgeTv(spUserMgr.age, spUserMgr.gender, mBinding.userTvAge)
            }
            3 -> {
                val age = event.text.toInt()
                // Formats the parsed age into the user_age_x string; for text "25" the resource is
                // filled with 25.
                mBinding.userTvAge.text = getString(R.string.user_age_x, age)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        // Re-runs initView so mIsQz is read again and both grids reload their lists; existing
        // adapters are reused.
        initView()
    }
}
