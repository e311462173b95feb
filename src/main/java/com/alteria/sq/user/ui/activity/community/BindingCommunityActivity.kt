/*
 * Lets the user bind a community in three picks (a city, then a community inside that city, then
 * an identity) and collects them in one parameter map that the presenter sends when the bind
 * button is pressed. The city and community picks come back through onActivityResult, told apart
 * by the two request codes. The identity comes from a popup callback. Picking a different city
 * clears every community key, so the map never pairs a community with another city. On success the
 * screen may make the new community current and posts refresh events. It then either routes to the
 * main screen and finishes all activities, when it was started from login, or just closes.
 */
package com.alteria.sq.user.ui.activity.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.user.RefreshMyCommunitiesEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityAddressBean
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.databinding.UserActivityBindingCommunityBinding
import com.alteria.sq.user.mvp.contract.BindingCommunityAtContract
import com.alteria.sq.user.mvp.model.BindingCommunityAtModel
import com.alteria.sq.user.mvp.presenter.BindingCommunityPresenter
import com.alteria.sq.user.ui.pop.IdentityPop
import com.quavario.city.selector.ui.activity.CitySelectorActivity
import org.greenrobot.eventbus.EventBus

/**
 * 绑定社区: city, then community (SelectCommunityActivity), then identity (IdentityPop).
 * Route /user/bindingCommunity; "from_login" true continues to the main screen after binding.
 */
class BindingCommunityActivity : BaseMvpActivity<UserActivityBindingCommunityBinding, BindingCommunityPresenter>(),
    BindingCommunityAtContract.View {

    /**
     * Set once in initBundle and read only in onBindingCommunitySuccess to choose where to go
     * after binding.
     */
    private var mIsFromLogin = false
    /**
     * Stays empty until a city is picked; while it is empty the community row refuses to open.
     */
    private var mCityName = ""
    /**
     * Request body for bindingCommunity. The community pick writes province, city, area,
     * community, address and position, and the popup writes identity. The bind button checks only
     * the community and identity keys.
     */
    private val mParams = HashMap<String, Any>()

    override fun createPresenter(): BindingCommunityPresenter {
        return BindingCommunityPresenter(myContext, BindingCommunityAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_activity_binding_community
    }

    override fun createViewBinding(rootView: View): UserActivityBindingCommunityBinding {
        return UserActivityBindingCommunityBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // Reads the flag from the activity's intent, not from the bundle parameter, and defaults
        // to false.
        mIsFromLogin = intent.getBooleanExtra("from_login", false)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.comm_binding_community))
    }

    override fun initListener() {
        mBinding.userLlCity.setOnClickListener {
            // The picker's answer comes back as the "city" extra under REQ_SELECTOR_CITY.
            startActivityForResult(Intent(this, CitySelectorActivity::class.java), REQ_SELECTOR_CITY)
        }
        mBinding.userLlCommunity.setOnClickListener {
            // Without a city there is nothing to pass as "city_name", so the picker is not opened.
            if (mCityName.isEmpty()) {
                showWaringToast(getString(R.string.user_no_select_city_hint))
                return@setOnClickListener
            }
            val bundle = Bundle()
            // SelectCommunityActivity answers with a CommunityAddressBean under "location_info".
            bundle.putString("city_name", mCityName)
            jumpToForResult(SelectCommunityActivity::class.java, REQ_SELECTOR_COMMUNITY, bundle)
        }
        mBinding.userLlIdentity.setOnClickListener {
            IdentityPop(this).setOnSelectIdentityListener(object : IdentityPop.OnSelectIdentityListener {
                override fun onSelect(type: Int, identityStr: String) {
                    // Only the numeric type is sent; the label is just shown. Choosing again
                    // overwrites both.
                    mParams["identity"] = type
                    mBinding.userTvIdentity.text = identityStr
                }
            }).showPopupWindow()
        }
        mBinding.userBtnBinding.setOnClickListener {
            // Each missing choice is named by the hint of its row.
            when {
                // Community is checked first, so when both picks are missing only the community
                // warning appears.
                !mParams.containsKey("community") -> showWaringToast(getString(R.string.user_please_select_community))
                !mParams.containsKey("identity") -> showWaringToast(mBinding.userTvIdentity.hint.toString())
                else -> mPresenter.bindingCommunity(mParams)
            }
        }
    }

    override fun onBindingCommunitySuccess(bean: CommunityBean) {
        showSuccessToast(getString(R.string.user_add_success))
        // A user without a current community (e.g. straight after login) gets the new one as current.
        if (bean.isThisCommunity == 1 || SpUserMgr.getInstance().getCommunityId().isEmpty()) {
            SpUserMgr.getInstance().saveCommunityId(bean.communityId)
            SpUserMgr.getInstance().saveCommunityName(bean.communityName)
            // The switch event goes out only when the stored current community actually changed.
            EventBus.getDefault().post(SwitchCommunityEvent(bean.communityName, bean.communityId))
        }
        // Posted on every success, so lists of the user's communities reload even when the current
        // one is kept.
        EventBus.getDefault().post(RefreshMyCommunitiesEvent())
        if (mIsFromLogin) {
            // The main route is started before ActivityManager is asked to finish all activities
            // it holds.
            ARouter.getInstance().build("/app/main").navigation()
            ActivityManager.INSTANCE.finishAllActivity()
        } else {
            finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or an empty result leaves every earlier choice untouched.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQ_SELECTOR_CITY) {
            // A missing "city" extra becomes "". That differs from any chosen city, so the
            // community keys are cleared, and being empty it blocks the community row again.
            val selectCityName = data.getStringExtra("city") ?: ""
            // Another city drops the community picked in the old one.
            if (selectCityName != mCityName) {
                // Removes exactly the keys the community result writes; the identity choice
                // survives a city change.
                mParams.keys.removeAll(listOf("province", "city", "area", "community", "address", "position"))
                mBinding.userTvCommunity.text = null
            }
            mCityName = selectCityName
            mBinding.userTvCity.text = mCityName
        } else if (requestCode == REQ_SELECTOR_COMMUNITY) {
            // A missing extra, or one that is not a CommunityAddressBean, returns without changing
            // anything.
            val bean = data.getSerializableExtra("location_info") as CommunityAddressBean? ?: return
            // Same location keys as AddApprenticeActivity sends.
            mParams["province"] = bean.provinceName
            mParams["city"] = bean.cityName
            mParams["area"] = bean.areaName
            mParams["community"] = bean.communityName
            mParams["address"] = bean.address
            // Sent as "longitude,latitude"; for example, longitude 120.1 and latitude 30.2 give
            // "120.1,30.2".
            mParams["position"] = "${bean.longitude},${bean.latitude}"
            mBinding.userTvCommunity.text = bean.communityName
        }
    }

    companion object {
        /**
         * onActivityResult tells the two pickers' results apart only by these codes.
         */
        const val REQ_SELECTOR_CITY = 1031
        const val REQ_SELECTOR_COMMUNITY = 1032
    }
}
