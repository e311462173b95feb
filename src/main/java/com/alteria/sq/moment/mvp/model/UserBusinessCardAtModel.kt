/*
 * Supplies the network calls behind a user's card page: fetching that user's profile, paging their
 * moments, liking a moment and a user operation driven by a caller-built map. Each method builds
 * one POST request and returns an Observable for a presenter to subscribe to.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.UserInfoBean
import com.alteria.sq.moment.mvp.contract.UserBusinessCardAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

/**
 * 用户名片页
 */
class UserBusinessCardAtModel : UserBusinessCardAtContract.Model {
    override fun getUserInfo(userId: String): Observable<HiResponse<UserInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.User.GET_USER_INFO)
            .add("toUserId",userId)
            .asResultResponse(UserInfoBean::class.java)
    }

    /**
     * pageIndex is sent as the page field exactly as given; this code does not fix whether paging
     * starts at 0 or 1.
     */
    override fun loadUserMoment(userId: String, pageIndex: Int): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.USER_MOMENT_LIST)
            .add("page",pageIndex)
            .add("toUserId",userId)
            .asResultResponseList(MomentBean::class.java)
    }

    /**
     * 动态点赞
     * oper 1:点赞
     */
    override fun momentLike(momentId: String, optType: Int): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIKE)
            .add("momentId", momentId)
            .add("oper", optType)
            .asResultResponse(String::class.java)
    }

    /**
     * params go through addAll unchanged, so the keys and values are entirely the caller's choice.
     */
    override fun qzOptUser(params: Map<String, Any?>): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.User.QZ_OPT_USER)
            .addAll(params)
            .asResultResponse(String::class.java)
    }
}
