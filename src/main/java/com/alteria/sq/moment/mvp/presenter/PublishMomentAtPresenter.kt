/*
 * Publishes a moment in two stages. uploadMediaToQn shows an uploading message and sends the files
 * through QnUploadMediaMgr.uploadMoment. On success it passes the returned key string, together
 * with the caller's label, text and media type, to publishMoment. publishMoment builds the request
 * map, calls the model and finishes the screen after posting PublishMomentEvent. Upload errors
 * hide the loading indicator in the listener, while publish errors and completion hide it through
 * doFinally.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.moment.PublishMomentEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.qn.QnUploadMediaMgr
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.moment.R
import com.alteria.sq.moment.mvp.contract.PublishMomentAtContract
import com.alteria.sq.moment.mvp.model.PublishMomentAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class PublishMomentAtPresenter(
    context: Context,
    model: PublishMomentAtModel,
    view: PublishMomentAtContract.View,
) : BasePresenter<PublishMomentAtModel, PublishMomentAtContract.View>(
    context, model, view
), PublishMomentAtContract.Presenter {
    /**
     * 1.上传媒体文件
     */
    override fun uploadMediaToQn(
        labelId: String,
        labelName: String,
        text: String?,
        mediaType: Int,
        fileList: List<LocalMediaInfo>,
    ) {
        // The indicator is not hidden on upload success, because publishMoment replaces the
        // message and its doFinally hides it.
        mView.showLoadingRes(R.string.moment_uploading)
        QnUploadMediaMgr.getInstance()
            .uploadMoment(context, fileList, object : OnQnUploadListener {
                override fun onUploadError(errorCode: Int, errorMsg: String?) {
                    mView.hideLoading()
                    // A null upload error message becomes an empty string for the toast.
                    mView.showHttpWaringToast(errorCode, errorMsg ?: "")
                }

                override fun onUploadQnSuccess(keyStr: String?) {
                    // keyStr is logged and passed on as mediaKeys, even when it is null or empty.
                    HiLog.i("七牛上传     json $keyStr")
                    publishMoment(labelId, labelName, text, mediaType, keyStr)
                }
            })
    }

    /**
     * 2.发布动态
     */
    override fun publishMoment(
        labelId: String,
        labelName: String,
        text: String?,
        mediaType: Int,
        mediaKeys: String?,
    ) {
        // This runs immediately on call rather than on subscribe, so a direct call without a prior
        // upload also shows the publishing message.
        mView.showLoadingRes(R.string.moment_loading_publish)
        // Only labelId and mediaType are always sent, and content and mediaArray are added only
        // when non-empty. For example, text "" with mediaKeys "k" gives labelId, mediaArray and
        // mediaType.
        val map = HashMap<String, Any?>().apply {
            put("labelId", labelId)
            if (!text.isNullOrEmpty()) {
                put("content", text)
            }
            if (!mediaKeys.isNullOrEmpty()) {
                put("mediaArray", mediaKeys)
            }
            put("mediaType", mediaType)
        }
        mModel.publishMoment(map)
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The event carries the labelId the moment was published under.
                    EventBus.getDefault().post(PublishMomentEvent(labelId))
                    mView.showSuccessToast(context.getString(R.string.moment_publish_success))
                    mView.finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
