/*
 * Declares the contract for a moment home page. It loads the user's community, which reaches the
 * View only as a Boolean, and the user's moment categories from two sources. It also loads the
 * full category list and switches community.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentHomeFgContract {

    interface View: IBaseView {
        fun onLoadMyCommunity(isHasQz: Boolean)
        fun onLoadMyMomentCategory(list: List<MomentCategoryBean>)
        fun onSwitchCommunitySuccess(communityId:String,communityName:String)
    }

    interface Presenter: IPresenter {
        fun loadMyCommunity()
        /**
         * Only loadServerMyCategory has a Model counterpart, loadMyMomentCategory, so the local
         * variant does not go through this Model.
         */
        fun loadLocalMyCategory()
        fun loadServerMyCategory()
        /**
         * The user's own categories are an argument here, so a caller must already hold that list
         * before asking the Model for all categories.
         */
        fun loadAllMomentCategory(myList:List<MomentCategoryBean>)
        /**
         * The Model call takes only the id. communityName stays with the Presenter and is handed
         * back in onSwitchCommunitySuccess, and the View's callback has no parameter for the
         * SwitchCommunityBean payload.
         */
        fun switchCommunity(communityId:String,communityName:String)
    }

    interface Model: IBaseModel {
        /**
         * The View receives only a Boolean from this list.
         */
        fun loadMyCommunity(): Observable<HiResponse<MutableList<CommunityBean>>>
        fun loadMyMomentCategory():Observable<HiResponse<MutableList<MomentCategoryBean>>>
        fun loadAllMomentCategory(): Observable<HiResponse<MutableList<MomentCategoryBean>>>
        fun switchCommunity(communityId:String): Observable<HiResponse<SwitchCommunityBean>>

    }
}
