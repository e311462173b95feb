/*
 * Lists the communities the user has bound and lets them switch to one, unbind one, or go on to
 * bind another. Row taps and taps on the unbind button each open an HiTipsPop confirmation, and
 * its OK button calls the presenter. The presenter reports back through onLoadCommunityList,
 * onSwitchCommunity and onUnbindingCommunity. mCommUnityCount, set on every list load, decides
 * whether the add button may open the binding screen. The list is reloaded after an unbind and
 * whenever a RefreshMyCommunitiesEvent arrives on the main thread.
 */
package com.alteria.sq.user.ui.activity.community

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.alteria.sq.eventbus.user.RefreshMyCommunitiesEvent
import com.alteria.sq.eventbus.user.UpdateCommunityEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.databinding.UserMyCommunityBinding
import com.alteria.sq.user.mvp.contract.MyCommunityAtContract
import com.alteria.sq.user.mvp.model.MyCommunityAtModel
import com.alteria.sq.user.mvp.presenter.MyCommunityAtPresenter
import com.alteria.sq.user.ui.adapter.MyCommunityAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MyCommunityActivity : BaseMvpActivity<UserMyCommunityBinding, MyCommunityAtPresenter>(),
    MyCommunityAtContract.View {

    var mAdapter: MyCommunityAdapter? = null
    /**
     * Number of bound communities from the latest list load. initListener compares it against the
     * limit of 5.
     */
    private var mCommUnityCount = 0

    override fun createPresenter(): MyCommunityAtPresenter {
        return MyCommunityAtPresenter(myContext, MyCommunityAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_my_community
    }

    override fun createViewBinding(rootView: View): UserMyCommunityBinding {
        return UserMyCommunityBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_my_community))
    }

    override fun initView() {
        initCommunityRv()
    }

    private fun initCommunityRv() {
        mAdapter = MyCommunityAdapter()
        mAdapter?.addChildClickViewIds(R.id.user_btnUnbinding)
        mBinding.userRvCommunity.adapter = mAdapter
        // Tapping a row asks for confirmation before switching to that community. The popup's OK
        // button hands the row's id and name to the presenter, whose result comes back through
        // onSwitchCommunity.
        mAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            val item = mAdapter?.getItem(position) ?: return@setOnItemClickListener

            HiTipsPop(this@MyCommunityActivity)
                .setTitle()
                .setMessage(getString(R.string.user_switch_community_msg, item.communityName))
                .setOnOkClickListener {
                    val communityName = item.communityName
                    val communityId = item.communityId

                    mPresenter?.switchCommunity(communityId, communityName)
                }
                .showPopupWindow()
        }
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // Ignore repeated clicks on the same view within 1200 ms
                val itemClickTime = SystemClock.elapsedRealtime()
                // This uses the same 1200 ms debounce as the row taps, keyed on the tapped unbind
                // button.
                if (abs(itemClickTime - view.getLastItemClickTime()) > 1200 || baseAdapter is Checkable) {
                    view.setLastItemClickTime(itemClickTime)

                    val communityBean = mAdapter?.getItem(position)
                    communityBean?.let {
                        // The community currently stored in SpUserMgr cannot be unbound. The user
                        // only gets an info popup with a single OK button that does nothing.
                        if (communityBean.communityId == SpUserMgr.instance.communityId) {
                            HiTipsPop(this@MyCommunityActivity)
                                .setTitle()
                                .setMessage(getString(R.string.user_no_unbinding_community_msg))
                                .hideCancelBtn()
                                .setOkBtnText(getString(R.string.user_i_known))
                                .setOnOkClickListener {

                                }
                                .showPopupWindow()
                        } else {
                            HiTipsPop(this@MyCommunityActivity)
                                .setTitle()
                                .setMessage(getString(R.string.user_unbinding_community_msg))
                                .setOkBtnText(getString(R.string.user_unbinding))
                                .setOkBtnTextColor(R.color.text_color_them)
                                .setOnOkClickListener {
                                    // A successful unbind arrives in onUnbindingCommunity, which
                                    // reloads the list.
                                    mPresenter?.unbindingCommunity(communityBean.communityId)
                                }
                                .showPopupWindow()
                        }
                    }
                }
            }

        })
    }

    override fun initListener() {
        mBinding.userBtnAdd.setOnClickListener {
            // With 5 or more bound communities, a popup explains the limit and the binding screen
            // is not opened. For example, a count of 5 is blocked, while a count of 4 goes on to
            // BindingCommunityActivity.
            if (mCommUnityCount >= 5) {
                HiTipsPop(this@MyCommunityActivity)
                    .setTitle()
                    .setMessage(getString(R.string.user_binding_community_max_msg))
                    .hideCancelBtn()
                    .setOkBtnText(getString(R.string.user_i_known))
                    .setOnOkClickListener {

                    }
                    .showPopupWindow()
                return@setOnClickListener
            }

            jumpTo(BindingCommunityActivity::class.java)
        }
    }

    override fun initData() {
        // The first load passes true, while reloadData passes isFromCache = false to fetch fresh
        // data.
        mPresenter?.loadCommunityList(true)
    }

    override fun reloadData() {
        mPresenter?.loadCommunityList(isFromCache = false)
    }

    override fun onLoadCommunityList(list: List<CommunityBean>) {
        // The count is refreshed on every load, so the limit check follows unbinds and new
        // bindings.
        mCommUnityCount = list.size
        // When UserUtils.mySelfIsQz returns true, the add button is hidden once at least one
        // community is bound.
        if (UserUtils.mySelfIsQz()) {
            if(mCommUnityCount > 0) {
                HiLog.d("区长  隐藏")
                mBinding.userBtnAdd.visibility = View.GONE
            }
        }
        mAdapter?.setList(list)
    }

    override fun onSwitchCommunity(communityId: String, communityName: String) {
        // This only redraws the rows and does not reload the list, so the adapter's own rendering
        // decides what changes for the new community.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onUnbindingCommunity() {
        // The list is reloaded with false, then other screens are told about the change through
        // UpdateCommunityEvent.
        mPresenter?.loadCommunityList(false)
        EventBus.getDefault().post(UpdateCommunityEvent())
    }

    /**
     * Another screen posts this event when the bound communities change, and the handler reloads
     * the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommunityListEvent(event: RefreshMyCommunitiesEvent) {
        mPresenter?.loadCommunityList(false)
    }

    /**
     * Opts this activity into the base class's EventBus hook. The subscriber above receives events
     * only while the activity is registered.
     */
    override fun userEventBus(): Boolean {
        return true
    }
}
