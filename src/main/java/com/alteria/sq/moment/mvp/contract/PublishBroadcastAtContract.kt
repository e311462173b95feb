/*
 * Declares the contract for publishing a notice with a title, content and optional images. The
 * View declares no callbacks. uploadImg takes local media and has no Model counterpart, while
 * publishNotice passes images to the Model as a nullable JSON string.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.picture.beans.LocalMediaInfo

import io.reactivex.rxjava3.core.Observable

interface PublishBroadcastAtContract {

    interface View: IBaseView {

    }

    interface Presenter: IPresenter {
        fun uploadImg(list: List<LocalMediaInfo>, title:String,content: String)
        /**
         * imgJsonArray is nullable, so the signature allows a notice to be published without
         * images.
         */
        fun publishNotice(imgJsonArray:String?,title: String,content: String)
    }

    interface Model: IBaseModel {
        fun publishNotice(imgJsonArray:String?,title:String,content:String): Observable<HiResponse<String>>
    }
}
