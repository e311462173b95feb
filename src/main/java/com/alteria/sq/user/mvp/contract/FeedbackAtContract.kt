/*
 * Shares one contract between feedback and reports, with the isFeedBack flag passed to both
 * getTypeList and uploadImg. uploadImg takes every field that either commit method needs apart
 * from imgKeyJson, so it holds all it needs to submit after uploading images. Both commit methods
 * accept a nullable imgKeyJson. Model carries only the two commit requests, each with an untyped
 * parameter map.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.user.bean.FeedbackTypeBean

import io.reactivex.rxjava3.core.Observable

/**       
 * <pre>
 *     desc   : 反馈和举报界面契约类
 * </pre>
 */
interface FeedbackAtContract {

    interface Model : IBaseModel {

        /**
         * 提交举报
         */
        fun commitReport(params: Map<String, Any>): Observable<HiResponse<String>>

        /**
         * 提交反馈
         */
        fun commitFeedback(params: Map<String, Any>): Observable<HiResponse<String>>
    }

    /**
     * View adds no methods beyond IBaseView.
     */
    interface View : IBaseView {

    }

    /**
     * getTypeList returns its list directly instead of through a view callback.
     */
    interface Presenter : IPresenter {

        /**
         * 获取举报类型或反馈类型列表
         * @param isFeedBack Boolean 是否是反馈
         */
        fun getTypeList(isFeedBack: Boolean): List<FeedbackTypeBean>

        /**
         * 上传图片
         */
        fun uploadImg(
            isFeedBack: Boolean,
            imgList: List<LocalMediaInfo>,
            targetId: String,
            reportType: Int,
            typeId: Int,
            feedbackDesc: String
        )

        /**
         * 提交举报
         */
        fun commitReport(
            imgKeyJson: String?,
            targetId: String,
            reportType: Int,
            typeId: Int,
            feedbackDesc: String
        )

        /**
         * 提交反馈
         */
        fun commitFeedback(imgKeyJson: String?, typeId: Int, feedbackDesc: String)
    }
}
