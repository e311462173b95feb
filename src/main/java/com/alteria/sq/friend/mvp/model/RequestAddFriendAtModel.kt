/*
 * Builds the two server requests behind the add-friend screen. Each is a POST made with
 * postEncryptJson that sends the target user as toUserId and parses the reply as a HiResponse of
 * the requested type.
 */
package com.alteria.sq.friend.mvp.model

import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.mvp.contract.ApplyAddFriendAtContract
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class RequestAddFriendAtModel: BaseModel(), ApplyAddFriendAtContract.Model{

    override fun applyAddFriend(
        userId: String,
        extDesc: String,
    ): Observable<HiResponse<String>> {
        // The note text goes in the desc field, and the reply body is read as a plain String.
        return RxHttp.postEncryptJson(UrlContract.User.APPLY_ADD_FRIEND)
            .add("toUserId", userId)
            .add("desc", extDesc)
            .asResultResponse(String::class.java)
    }

    override fun getUserInfo(userId: String): Observable<HiResponse<UserProfileBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.GET_USER_INFO)
            .add("toUserId", userId)
            .asResultResponse(UserProfileBean::class.java)
    }
}
