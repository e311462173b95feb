/*
 * Declares the my-communities roles: loading the list, switching the current community and
 * unbinding one. loadCommunityList has an isFromCache flag in both the presenter and the model
 * signatures. switchCommunity takes both id and name at the presenter, while the model needs only
 * the id. onSwitchCommunity takes both, so the name has to be kept outside the request. Unbinding
 * reports success with no data.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityBean

import io.reactivex.rxjava3.core.Observable

/**      
 * <pre>
 *     desc   : 我的社区界面契约类
 * </pre>
 */
interface MyCommunityAtContract {

    interface Model : IBaseModel {

        /**
         * 加载社区列表
         */
        fun loadCommunityList(isFromCache: Boolean): Observable<HiResponse<List<CommunityBean>>>

        /**
         * 社区切换
         */
        fun switchCommunity(communityId: String): Observable<HiResponse<SwitchCommunityBean>>

        /**
         * 解绑社区
         */
        fun unbindingCommunity(communityId: String): Observable<HiResponse<String>>
    }


    interface View : IBaseView {

        /**
         * 加载社区列表成功
         */
        fun onLoadCommunityList(communityList: List<CommunityBean>)

        /**
         * 切换社区成功
         */
        fun onSwitchCommunity(communityId: String, communityName: String)

        /**
         * 解绑社区成功
         */
        fun onUnbindingCommunity()
    }

    /**
     * Each method returns Unit, so outcomes are delivered through the View callbacks.
     */
    interface Presenter : IPresenter {

        /**
         * 加载社区列表
         */
        fun loadCommunityList(isFromCache: Boolean)

        /**
         * 社区切换
         */
        fun switchCommunity(communityId: String, communityName: String)

        /**
         * 解绑社区
         */
        fun unbindingCommunity(communityId: String)

    }
}
