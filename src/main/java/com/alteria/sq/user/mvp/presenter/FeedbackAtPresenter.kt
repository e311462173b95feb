/*
 * Handles the feedback and report screens, switched by the isFeedBack flag. The view takes its
 * type choices from getTypeList, then calls uploadImg. uploadImg uploads the images through
 * QnUploadMediaMgr and, once it gets the key string back, chains into commitFeedback or
 * commitReport. Both commit methods build a HashMap of form fields, submit it through the model,
 * and on success show a toast and finish the screen. A loading message stays up from the start of
 * the upload until the commit request ends, and upload errors hide it directly.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.qn.QnUploadMediaMgr
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.FeedbackTypeBean
import com.alteria.sq.user.mvp.contract.FeedbackAtContract
import com.alteria.sq.user.mvp.model.FeedbackAtModel
import com.rxjava.rxlife.RxLife
import java.util.ArrayList
import java.util.HashMap

/**
 *  @Description :意见反馈、投诉建议界面
 */
class FeedbackAtPresenter(context: Context, model: FeedbackAtModel,view: FeedbackAtContract.View)
    : BasePresenter<FeedbackAtModel,FeedbackAtContract.View>(context,model,view),
    FeedbackAtContract.Presenter {

    /**
     * Builds a fresh list on each call, with ids 1 to 6 in both modes; only the string resources
     * differ. The chosen id later goes out as the type field.
     */
    override fun getTypeList(isFeedBack: Boolean): List<FeedbackTypeBean> {
        var list = ArrayList<FeedbackTypeBean>()
        if (isFeedBack) {
            list.add(FeedbackTypeBean(1,R.string.user_feedback_type_a))
            list.add(FeedbackTypeBean(2,R.string.user_feedback_type_b))
            list.add(FeedbackTypeBean(3,R.string.user_feedback_type_c))
            list.add(FeedbackTypeBean(4,R.string.user_feedback_type_d))
            list.add(FeedbackTypeBean(5,R.string.user_feedback_type_e))
            list.add(FeedbackTypeBean(6,R.string.user_feedback_type_f))
        }else {
            list.add(FeedbackTypeBean(1,R.string.user_report_type_a))
            list.add(FeedbackTypeBean(2,R.string.user_report_type_b))
            list.add(FeedbackTypeBean(3,R.string.user_report_type_c))
            list.add(FeedbackTypeBean(4,R.string.user_report_type_d))
            list.add(FeedbackTypeBean(5,R.string.user_report_type_e))
            list.add(FeedbackTypeBean(6,R.string.user_report_type_f))
        }
        return list
    }

    /**
     * Nothing is submitted until the upload succeeds; on an upload error the flow stops after
     * hiding loading and showing a toast.
     */
    override fun uploadImg(
        isFeedBack: Boolean,
        imgList: List<LocalMediaInfo>,
        targetId: String,
        reportType: Int,
        typeId: Int,
        feedbackDesc: String
    ) {
        mView.showLoadingRes(R.string.user_loading_uploading)
        // The "feedback" tag is passed in both modes, reports included.
        QnUploadMediaMgr.getInstance().upload(context, imgList, "feedback", object : OnQnUploadListener {
            override fun onUploadError(code: Int, msg: String?) {
                mView.hideLoading()
                // A null error message is replaced by an empty string for the toast call.
                mView.showHttpWaringToast(code,msg ?: "")
            }

            // Loading is not hidden here: the commit call shows its own message, and its doFinally
            // hides it.
            override fun onUploadQnSuccess(keyStr: String?) {
                if (isFeedBack) {
                    commitFeedback(keyStr,typeId,feedbackDesc)
                }else {
                    commitReport(keyStr,targetId,reportType,typeId,feedbackDesc)
                }
            }
        })
    }

    /**
     * Maps the arguments to server fields: targetId to dataId, reportType to oper, feedbackDesc to
     * content and typeId to type.
     */
    override fun commitReport(
        imgKeyJson: String?,
        targetId: String,
        reportType: Int,
        typeId: Int,
        feedbackDesc: String
    ) {
        mView.showLoadingRes(R.string.user_loading_commit)
        val params = HashMap<String, Any>()
        // A null key string leaves imgs out of the request instead of sending null.
        if (imgKeyJson != null) {
            params.put("imgs",imgKeyJson)
        }
        params["dataId"] = targetId
        params["oper"] = reportType
        params["content"] = feedbackDesc
        params["type"] = typeId
        // No doOnSubscribe is needed because loading was already shown above; doFinally hides it
        // on success, failure or disposal.
        mModel.commitReport(params)
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                // Finishing the screen happens only on success, so after a failure the user stays
                // on the form with their input.
                override fun onSuccess(result: String?) {
                    mView.showSuccessToast(getString(R.string.user_report_success))
                    mView.finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * Same flow as commitReport but without dataId and oper; it sends only imgs, content and type.
     */
    override fun commitFeedback(
        imgKeyJson: String?,
        typeId: Int,
        feedbackDesc: String
    ) {
        mView.showLoadingRes(R.string.user_loading_commit)
        val params = HashMap<String, Any>()
        if (imgKeyJson != null) {
            params.put("imgs",imgKeyJson)
        }
        params["content"] = feedbackDesc
        params["type"] = typeId
        // This runs only after uploadImg succeeds, unless the view calls it directly.
        mModel.commitFeedback(params)
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.showSuccessToast(getString(R.string.user_feedback_success))
                    mView.finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
