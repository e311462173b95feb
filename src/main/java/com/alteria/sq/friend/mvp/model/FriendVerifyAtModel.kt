/*
 * Fetches another user's profile from the server with a single POST built by postEncryptJson. The
 * request carries the target ID as toUserId, and the reply is parsed as a UserProfileBean inside
 * the HiResponse wrapper.
 */
package com.alteria.sq.friend.mvp.model

import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.mvp.contract.FriendVerifyAtContract
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class FriendVerifyAtModel : BaseModel(), FriendVerifyAtContract.Model{

    override fun getUserInfo(userId: String): Observable<HiResponse<UserProfileBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.GET_USER_INFO)
            .add("toUserId", userId)
            .asResultResponse(UserProfileBean::class.java)
    }
}
