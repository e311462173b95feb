/*
 * Collects a new apprentice's city, community, full name and phone number, and posts them in one
 * encrypted JSON request. The city and the community are each picked in a separate activity
 * started for a result. onActivityResult writes the community's address fields into mParams, the
 * one map later sent as the request body. The community picker opens only after a city is chosen,
 * and switching to a different city empties mParams so no community fields from the old city are
 * sent. The submit button checks mParams and both text fields, then adds the name and phone and
 * calls addApprentice.
 */
package com.alteria.sq.user.ui.activity.qz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.quavario.city.selector.ui.activity.CitySelectorActivity
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ext.setHintSize
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityAddressBean
import com.alteria.sq.user.databinding.UserAddApprenticeBinding
import com.alteria.sq.user.ui.activity.community.SelectCommunityActivity
import com.rxjava.rxlife.RxLife

import rxhttp.RxHttp

class AddApprenticeActivity : BaseActivity<UserAddApprenticeBinding>() {
    /**
     * Name of the chosen city, which is passed to the community picker as "city_name"; while it is
     * empty, the community picker will not open.
     */
    private var mCityName = ""
    /**
     * Request body built up across screens: a community result fills the address keys, and submit
     * adds fullName and phone.
     */
    private val mParams = HashMap<String, Any>()

    override fun setLayoutResId(): Int {
        return R.layout.user_add_apprentice
    }

    override fun createViewBinding(rootView: View): UserAddApprenticeBinding {
        return UserAddApprenticeBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_add_apprentice))
    }

    override fun initView() {
        mBinding.etFullName.setHintSize(14)
        mBinding.etPhoneNumber.setHintSize(14)

        mBinding.tvCityName.setOnClickListener {
            startActivityForResult(Intent(this@AddApprenticeActivity, CitySelectorActivity::class.java), REQ_SELECTOR_CITY)
        }

        mBinding.tvCommunityName.setOnClickListener {
            if (mCityName.isEmpty()){
                showWaringToast(getString(R.string.user_no_select_city_hint))
                return@setOnClickListener
            }

            val bundle = Bundle()
            bundle.putString("city_name", mCityName)
            jumpToForResult(SelectCommunityActivity::class.java, REQ_SELECTOR_COMMUNITY, bundle)
        }

        mBinding.btnOkAdd.setOnClickListener {
            // The "city" key is written only by a community result, so a city chosen without a
            // community still shows the city hint here.
            if (!mParams.containsKey("city")){
                showWaringToast(getString(R.string.user_no_select_city_hint))
                return@setOnClickListener
            }

            if (!mParams.containsKey("community")){
                showWaringToast(getString(R.string.user_please_select_community))
                return@setOnClickListener
            }

            if (mBinding.etFullName.getStr().isEmpty()){
                showWaringToast(getString(R.string.user_input_full_name))
                return@setOnClickListener
            }

            if (mBinding.etPhoneNumber.getStr().isEmpty()){
                showWaringToast(getString(R.string.user_input_phone_number))
                return@setOnClickListener
            }

            if (!MobileUtils.isMobile(mBinding.etPhoneNumber.getStr())){
                showWaringToast(getString(R.string.user_input_phone_number_hint))
                return@setOnClickListener
            }

            // Name and phone are written only after every check has passed, so a rejected tap
            // leaves mParams holding just the community fields.
            mParams["fullName"] = mBinding.etFullName.getStr()
            mParams["phone"] = mBinding.etPhoneNumber.getStr()
            addApprentice()
        }
    }

    private fun addApprentice() {
        RxHttp.postEncryptJson(UrlContract.User.ADD_APPRENTICE)
            .addAll(mParams)
            .asResultResponse(String::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                // The screen closes only after the server accepts; on failure or exception the
                // form stays filled, so the user can submit again.
                override fun onSuccess(t: String?) {
                    showSuccessToast(getString(R.string.user_add_success))
                    finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQ_SELECTOR_CITY -> {
                    val selectCityName = data.getStringExtra("city") ?: ""
                    // Example: city A with community X chosen, then city B picked: mParams and the
                    // shown community are cleared, so submit stops at the city check until a
                    // community in B is chosen. Picking A again keeps X, and a missing extra gives
                    // an empty name.
                    if (mCityName.isNotEmpty() && selectCityName != mCityName) {
                        mParams.clear()
                        mBinding.tvCommunityName.text = null
                    }
                    mCityName = selectCityName
                    mBinding.tvCityName.text = mCityName
                }

                REQ_SELECTOR_COMMUNITY -> {
                    val serializable = data.getSerializableExtra("location_info")
                    if (serializable != null) {
                        // The cast throws if "location_info" holds any other Serializable type.
                        val bean = serializable as CommunityAddressBean
                        mParams["province"] = bean.provinceName
                        mParams["city"] = bean.cityName
                        mParams["area"] = bean.areaName
                        mParams["community"] = bean.communityName
                        mParams["address"] = bean.address
                        // Longitude comes first, so longitude 116.4 and latitude 39.9 give
                        // "116.4,39.9".
                        mParams["position"] = "${bean.longitude},${bean.latitude}"
                        mBinding.tvCommunityName.text = bean.communityName
                        HiLog.i("小区信息   " + JSON.toJSON(bean))
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Request codes that tell onActivityResult which picker returned, so the two values must
         * differ.
         */
        const val REQ_SELECTOR_CITY = 1021
        const val REQ_SELECTOR_COMMUNITY = 1022
    }
}
