/*
 * Lets the user apply for Qz status in their bound community by sending a full name and phone
 * number to APPLY_QZ. On start, checkQzState and loadCommunity both fetch the bound-community
 * list. checkQzState looks for a stored admin of the current community, and if it finds one,
 * blocks the page with a popup; when its request completes it fetches the price. loadCommunity
 * counts the bound communities into mCount, and onResume and the load result both show a popup
 * that cannot be dismissed by back or outside taps when more than one is bound. mCommunityId
 * caches the stored community id and is refreshed on UpdateCommunityEvent.
 */
package com.alteria.sq.user.ui.activity.community

import android.view.View
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.eventbus.user.UpdateCommunityEvent
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.AndroidBug5497Workaround
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.bean.QzPriceBean
import com.alteria.sq.user.databinding.UserApplyQzBinding
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class ApplyQzActivity : BaseActivity<UserApplyQzBinding>() {

    /**
     * Cached copy of the stored communityId, set in initData and onUpdateCommunityEvent and sent
     * as "communityId" by applyQz. An empty value means no community is bound.
     */
    private var mCommunityId:String = ""
    /**
     * Number of bound communities from the last successful loadCommunity. It starts at 1, so an
     * onResume that runs before the first response shows no "too many" popup; a response of 3
     * entries sets it to 3 and triggers the popup.
     */
    private var mCount = 1

    override fun setLayoutResId(): Int {
        return R.layout.user_apply_qz
    }

    override fun createViewBinding(rootView: View): UserApplyQzBinding = UserApplyQzBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_zm_qz_title))
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
    }

    /**
     * This runs every time the page comes back to the front, for example after returning from
     * MyCommunityActivity. It reads storage directly rather than mCommunityId, while the count
     * check uses the mCount from the last load.
     */
    override fun onResume() {
        super.onResume()
        if (SpUserMgr.getInstance().communityId.isEmpty()) {
            showNoCommunityPop()
        }else{
            if(mCount > 1) {
                showTooMoreCommunityPop()
            }
        }
    }

    override fun initListener() {
        // Checks run in a fixed order: name, empty phone, phone format, community, existing
        // qzUserId. The first failure shows its message and stops, so at most one prompt appears
        // per tap.
        mBinding.ivApplyQz.setOnClickListener {
            val name = mBinding.etQzFullName.getStr()
            if (name.isEmpty()) {
                showWaringToast(getString(R.string.user_zm_input_full_name))
                return@setOnClickListener
            }
            val phoneNumber = mBinding.etQzPhoneNumber.getStr()
            if (phoneNumber.isEmpty()) {
                showWaringToast(getString(R.string.user_zm_input_phone_number))
                return@setOnClickListener
            }
            if (!MobileUtils.isMobile(phoneNumber)) {
                showWaringToast(getString(R.string.user_input_phone_number_error))
                return@setOnClickListener
            }
            // Uses the cached id, which only changes in initData or on UpdateCommunityEvent, not
            // in onResume.
            if (mCommunityId.isEmpty()) {
                showNoCommunityPop()
                return@setOnClickListener
            }

            // A non-empty qzUserId means checkQzState found an admin for this community. Instead
            // of submitting, the popup sends the user to MyCommunityActivity to switch.
            if(SpUserMgr.getInstance().qzUserId.isNotEmpty()){
                HiTipsPop(myContext).setTitle().setMessageRes(R.string.user_community_has_qz_msg).setOkBtnText(getString(R.string.user_switch))
                    .setOnOkClickListener {
                        jumpTo(MyCommunityActivity::class.java)
                    }
                    .showPopupWindow()
                return@setOnClickListener
            }

            applyQz(name, phoneNumber)
        }
    }


    /**
     * 显示未绑定小区弹窗
     */
    private fun showNoCommunityPop(){
        // Cancel closes this page, so the form cannot be used without a community. OK leaves the
        // page open, and onResume checks again on return.
        HiTipsPop(myContext).setTitle().setMessageRes(R.string.user_not_binding_community_msg)
            .setOkBtnText(getString(R.string.user_binding_now))
            .setOnOkClickListener {
                jumpTo(MyCommunityActivity::class.java)
            }
            .setOnCancelClickListener {
                finishActivity()
            }
            .showPopupWindow()
    }
    /**
     * 显示绑定小区过多弹窗
     */
    private fun showTooMoreCommunityPop(){
        // Back press and outside taps are disabled, so only the two buttons close this popup: one
        // opens MyCommunityActivity, the other finishes the page.
        HiTipsPop(myContext).setTitle().setMessageRes(R.string.user_qz_binding_community_max_msg)
            .setOkBtnTextColor(R.color.color_red_DD0213)
            .setOkBtnText(getString(R.string.user_unbinding_community))
            .setOnOkClickListener {
                jumpTo(MyCommunityActivity::class.java)
            }
            .setOnCancelClickListener {
                finishActivity()
            }
            .setBackPressEnable(false)
            .setOutSideDismiss(false)
            .showPopupWindow()
    }

    override fun initData() {
        // checkQzState matches against SpUserMgr itself, so it does not depend on mCommunityId
        // being assigned first.
        checkQzState()//检测是否已经是团长
        mBinding.tvCommunityName.text = SpUserMgr.getInstance().communityName
        mCommunityId = SpUserMgr.getInstance().communityId
        loadCommunity()
    }
    private fun loadCommunity(){
        // Unlike checkQzState, this request shows the loading indicator and switches to the error
        // view on failure or exception.
        RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .asResultResponseList(CommunityBean::class.java)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<List<CommunityBean>>() {
                override fun onSuccess(result: List<CommunityBean>?) {
                    hideErrorView()
                    result?.let {
                        // A null result leaves mCount unchanged. An empty list sets it to 0, which
                        // shows no popup; the no-community case is handled by onResume instead.
                        mCount = it.size
                        if(mCount > 1) {
                            showTooMoreCommunityPop()
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    showErrorView()
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }


    /**
     * 检测是否已经是团长
     */
    private fun checkQzState(){
        // Both this check and loadCommunity() post to the same bound-community list; this one only
        // looks for the entry matching the stored communityId. It is tied to the activity
        // lifecycle, and its callbacks run on the main thread.
        RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .asResultResponseList(CommunityBean::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<List<CommunityBean>>(){
                override fun onSuccess(result: List<CommunityBean>?) {
                    result?.run {
                     // Compares against the id in storage at the time the response arrives, not at
                     // the time the request was sent.
                     val find =  this.firstOrNull { it.communityId==SpUserMgr.getInstance().communityId }
                    find?.let {
                        val communityAdmin = find.communityAdmin
                        // A null or empty communityAdmin means nobody holds the role, so nothing
                        // is saved and the form stays usable.
                        if (!communityAdmin.isNullOrEmpty()){
                            SpUserMgr.getInstance().saveQzUserId(find.communityAdmin)
                            EventBus.getDefault().post(SwitchCommunityEvent(find.communityName,find.communityId))
                            // The popup has no cancel button and blocks back and outside taps, so
                            // OK, which finishes the page, is the only way out.
                            HiTipsPop(myContext).setTitle().setMessageRes(R.string.user_app_qz_has_qz_msg)
                                .setOkBtnText(getString(R.string.comm_i_known))
                                .setOnOkClickListener {
                                    finishActivity()
                                }
                                .hideCancelBtn()
                                .setBackPressEnable(false)
                                .setOutSideDismiss(false)
                                .showPopupWindow()

                        }
                    }
                    }
                }

                // The price is requested only from this completion callback, so it runs after the
                // check has delivered its result rather than in parallel with it.
                override fun onComplete() {
                    getQzPrice()
                }
            })
    }

    /**
     * 查询申请团长的费用
     */
    private fun getQzPrice() {
        RxHttp.postEncryptJson(UrlContract.Mall.QZ_PRICE)
            .asResultResponse(QzPriceBean::class.java)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<QzPriceBean>() {
                override fun onSuccess(result: QzPriceBean?) {
                    result?.let {
                        // leaderPrice is shown as the server sent it, with no formatting; a null
                        // result leaves the previous text.
                        mBinding.tvPrice.text = it.leaderPrice
                    }
                }
            })
    }

    /**
     * 申请成为团长
     */
    private fun applyQz(fullName: String, phoneNumber: String) {
        // Sends the cached community id together with the validated name and phone. On success the
        // page closes, and on failure it stays open so the user can retry.
        RxHttp.postEncryptJson(UrlContract.User.APPLY_QZ)
            .add("communityId", mCommunityId)
            .add("fullName", fullName)
            .add("phone", phoneNumber)
            .asResultResponse(String::class.java)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    showSuccessToast(getString(R.string.user_zm_apply_success))
                    finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    // An exception with no message shows no toast at all.
                    throwable.message?.let {
                        showErrorToast(it)
                    }
                }
            })
    }

    /**
     * Runs on the main thread, so it can touch views directly. It reloads the count and refreshes
     * the cached name and id after the user changes their community elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommunityEvent(event: UpdateCommunityEvent){
        loadCommunity()
        mBinding.tvCommunityName.text = SpUserMgr.getInstance().communityName
        mCommunityId = SpUserMgr.getInstance().communityId
    }

    override fun userEventBus() :Boolean = true

}
