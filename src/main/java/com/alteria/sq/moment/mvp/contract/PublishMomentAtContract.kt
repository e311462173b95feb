/*
 * Declares the contract for publishing a moment with a label, text, media type and media.
 * uploadMediaToQn takes local files, and publishMoment takes the same fields with media given as a
 * nullable mediaKeys string. The View declares no callbacks.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.picture.beans.LocalMediaInfo

import io.reactivex.rxjava3.core.Observable

interface PublishMomentAtContract {

    interface View: IBaseView {

    }

    interface Presenter: IPresenter {
        fun uploadMediaToQn(labelId: String,labelName:String,text:String?,mediaType: Int,fileList: List<LocalMediaInfo>)
        fun publishMoment(labelId: String,labelName:String,text:String?,mediaType: Int,mediaKeys:String?)
    }

    interface Model: IBaseModel {
        /**
         * The Model takes one loosely typed map, so the Presenter must turn publishMoment's
         * separate arguments into its keys and values.
         */
        fun publishMoment(params:Map<String, Any?>): Observable<HiResponse<String>>
    }
}
