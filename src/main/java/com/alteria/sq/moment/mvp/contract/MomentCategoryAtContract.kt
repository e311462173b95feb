/*
 * Declares the contract for loading moment categories. The Presenter call takes no arguments, the
 * Model returns the categories as an Observable of HiResponse, and the View gets the mutable list.
 * The View declares no error callback.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentCategoryAtContract {

    interface View: IBaseView {
        fun onLoadMomentCategory(list: MutableList<MomentCategoryBean>)
    }

    interface Presenter: IPresenter {
        fun loadMomentCategory()
    }

    interface Model: IBaseModel {
        fun loadMomentCategory(): Observable<HiResponse<MutableList<MomentCategoryBean>>>
    }
}
