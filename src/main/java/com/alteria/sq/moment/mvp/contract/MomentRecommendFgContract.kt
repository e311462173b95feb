/*
 * Declares the contract for a recommended-moment page that combines a paged moment list and likes
 * with a broadcast for one community and a banner list. Each feature has its own Presenter call,
 * Model Observable and View callback. The three loads are therefore separate requests.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.BroadcastInfoBean
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentRecommendFgContract {

    interface View: IBaseView {
        fun onLoadMomentList(isRefresh: Boolean,list: MutableList<MomentBean>)
        /**
         * This is a separate signal from onLoadMomentList and carries no arguments, so it says
         * nothing about which page ended.
         */
        fun onLoadMomentFinish()
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
        fun onLoadBroadcastSuccess(info: BroadcastInfoBean?)
        fun onLoadMomentBanner(bannerList: MutableList<GoodBannerBean>)
    }

    interface Presenter: IPresenter {
        /**
         * Unlike MomentListFgContract, no category id is passed; pageIndex is the only value the
         * Model receives.
         */
        fun loadLoadMomentList(pageIndex: Int,isRefresh:Boolean)
        fun momentLike(position: Int,momentId:String,optType:Int)
        fun loadBroadcast(communityId:String)
        /**
         * Takes no arguments, and neither does its Model call, whereas loadBroadcast is scoped by
         * communityId.
         */
        fun loadMomentBanner()
    }

    interface Model: IBaseModel {
        fun loadMomentList(pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        /**
         * The payload may be null, and onLoadBroadcastSuccess takes it as it is.
         */
        fun loadBroadcast(communityId:String): Observable<HiResponse<BroadcastInfoBean>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
        fun loadMomentBanner(): Observable<HiResponse<MutableList<GoodBannerBean>>>
    }
}
