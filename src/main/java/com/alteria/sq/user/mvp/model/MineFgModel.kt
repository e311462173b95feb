/*
 * Holds the profile-update request used by the Mine screen and returns the updated profile as a
 * bean.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.bean.UpdateUserProfileBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.mvp.contract.MineFgContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 我的Fg页面逻辑层
 */
class MineFgModel : BaseModel(), MineFgContract.Model {

    /**
     * All entries of params are posted unchanged. MyIdentityAtModel.saveUserProfile posts to the
     * same CHANGE_PROFILE endpoint but reads the reply only as a String.
     */
    override fun updateUserProfile(params: Map<String, Any>): Observable<HiResponse<UpdateUserProfileBean>> =
        RxHttp.postEncryptJson(UrlContract.User.CHANGE_PROFILE)
            .addAll(params)
            .asResultResponse(UpdateUserProfileBean::class.java)

}
