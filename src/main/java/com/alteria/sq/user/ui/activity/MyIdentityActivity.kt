/*
 * Shows the user's profile fields and sends edits to the presenter. initData and reloadData ask
 * the presenter for the profile, and onGetMyIdentity fills the labels and mGender. Gender, age and
 * identity are picked in popups and sent to the presenter, and onSaveUserProfileSuccess applies
 * the saved value. Nickname and signature changes arrive as EventBus events handled by
 * onUpdateUserProfileEvent.
 */
package com.alteria.sq.user.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.user.UpdateUserProfileEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.MyIdentityBean
import com.alteria.sq.user.databinding.UserMyIdentityBinding
import com.alteria.sq.user.mvp.contract.MyIdentityAtContract
import com.alteria.sq.user.mvp.model.MyIdentityAtModel
import com.alteria.sq.user.mvp.presenter.MyIdentityAtPresenter
import com.alteria.sq.user.ui.activity.account.ChangeMobileActivity
import com.alteria.sq.user.ui.pop.AgePop
import com.alteria.sq.user.ui.pop.GenderPop
import com.alteria.sq.user.ui.pop.IdentityPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.view.View

/**
 * 我的身份
 *
 */
class MyIdentityActivity : BaseMvpActivity<UserMyIdentityBinding, MyIdentityAtPresenter>(),
    MyIdentityAtContract.View {
    /**
     * Gender code shown on screen and passed to GenderPop as its preselection. It is set from the
     * loaded profile and replaced only after a successful gender save.
     */
    private var mGender = 0

    override fun createPresenter(): MyIdentityAtPresenter {
        return MyIdentityAtPresenter(this, MyIdentityAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_my_identity
    }

    override fun createViewBinding(rootView: View): UserMyIdentityBinding {
        return UserMyIdentityBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_my_identity))
    }

    override fun initView() {
        // Shows the stored community name at once; onGetMyIdentity later overwrites it with the
        // loaded value.
        mBinding.tvCommunity.text = SpUserMgr.getInstance().communityName
    }

    override fun initListener() {
        mBinding.llNickname.setOnClickListener {
            // Code 1 is used for the nickname and 2 for the signature, the same two event types
            // that onUpdateUserProfileEvent applies to those labels.
            ChangeTextActivity.change(this, 1)
        }
        mBinding.llGender.setOnClickListener {
            GenderPop(this@MyIdentityActivity)
                .setGender(mGender)
                .setOnOnChangeGenderListener(object : GenderPop.OnChangeGenderListener {
                    override fun onSelect(gender: Int, genderStr: String) {
                        // Neither mGender nor the label changes here; both change only in
                        // onSaveUserProfileSuccess.
                        mPresenter.updateGender(gender)
                    }
                })
                .showPopupWindow()
        }
        mBinding.llAge.setOnClickListener {
            AgePop(myContext)
                .setOnSelectAgeListener(object : AgePop.OnSelectAgeListener {
                    override fun onSelectAge(age: Int) {
                        mPresenter.updateAge(age)
                    }
                })
                .showPopupWindow()
        }
        mBinding.llPhoneNumber.setOnClickListener {
            val mobile = SpUserMgr.getInstance().mobile
            // An empty stored mobile opens the phone-binding route with from_login false; any
            // stored number opens the change-mobile screen instead.
            if (mobile.isEmpty()) {
                ARouter.getInstance().build("/login/bindingPhoneNumber")
                    .withBoolean("from_login", false)
                    .navigation()
            } else {
                jumpTo(ChangeMobileActivity::class.java)
            }
        }
        mBinding.llMyIdentity.setOnClickListener {
            IdentityPop(this@MyIdentityActivity)
                .setOnSelectIdentityListener(object : IdentityPop.OnSelectIdentityListener {
                    override fun onSelect(type: Int, identityStr: String) {
                        mPresenter.updateIdentity(type)
                    }
                })
                .showPopupWindow()
        }
        mBinding.llSign.setOnClickListener {
            ChangeTextActivity.change(this, 2)
        }
    }

    override fun initData() {
        mPresenter.getMyIdentity()
    }

    override fun reloadData() {
        mPresenter.getMyIdentity()
    }


    override fun onGetMyIdentity(info: MyIdentityBean) {
        // The stored age is refreshed from every load, before the labels are filled.
        SpUserMgr.getInstance().saveAge(info.userAge)
        mBinding.tvCityName.text = info.city
        mBinding.tvCommunity.text = info.communityName
        mBinding.tvTvNickname.text = info.userNick
        mGender = info.userGender
        mBinding.tvGender.text = UserUtils.getGenderStr(mGender)
        // An age of 0 or below leaves the age label as the layout set it.
        if (info.userAge > 0) {
            mBinding.tvAge.text = getString(R.string.user_age_x, info.userAge)
        }
        mBinding.tvPhoneNumber.text = info.phone
        mBinding.tvMyIdentity.text = info.role
        mBinding.tvSign.text = info.userSign
    }

    override fun onSaveUserProfileSuccess(params: HashMap<String, Any>) {
        // Keys are checked in the order gender, identity, age, and only the first one found is
        // handled. A map holding both userGender and userAge therefore updates only the gender.
        // Each value must be an Int or the cast throws.
        if (params.containsKey("userGender")) {
            val gender = params.getValue("userGender") as Int
            mGender = gender
            mBinding.tvGender.text = UserUtils.getGenderStr(mGender)
            SpUserMgr.getInstance().saveGender(gender)
            // Gender and age saves are also stored locally and broadcast as event types 4 and 3;
            // an identity save only updates its label.
            EventBus.getDefault().post(UpdateUserProfileEvent(4, mGender.toString()))
        } else if (params.containsKey("identity")) {
            val identity = params.getValue("identity") as Int
            mBinding.tvMyIdentity.text = UserUtils.getIdentityStr(identity)
        } else if (params.containsKey("userAge")) {
            val age = params.getValue("userAge") as Int
            mBinding.tvAge.text = getString(R.string.user_age_x, age)
            SpUserMgr.getInstance().saveAge(age)
            EventBus.getDefault().post(UpdateUserProfileEvent(3, age.toString()))
        }
    }

    override fun userEventBus(): Boolean {
        return true
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserProfileEvent(event: UpdateUserProfileEvent) {
        // Only types 1 and 2 change labels here. Types 3 and 4, which this activity posts itself,
        // reach this handler but change nothing.
        if (event.type == 1) {
            mBinding.tvTvNickname.text = event.text
        } else if (event.type == 2) {
            mBinding.tvSign.text = event.text
        }
    }
}
