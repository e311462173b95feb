/*
 * Publishes a broadcast in two stages. uploadImg shows an uploading message and sends the picked
 * media through QnUploadMediaMgr under the "broadcast" label. When the upload succeeds, it passes
 * the returned key string, title and content to publishNotice. publishNotice calls the model and
 * swaps in a publishing message. On success it posts UpdateBroadcastEvent on the default EventBus,
 * shows a toast and finishes the screen. Upload errors hide the loading indicator in the listener,
 * while publish errors leave that to doFinally.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.moment.UpdateBroadcastEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.qn.QnUploadMediaMgr
import com.alteria.sq.moment.R
import com.alteria.sq.moment.mvp.contract.PublishBroadcastAtContract
import com.alteria.sq.moment.mvp.model.PublishBroadcastAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus

class PublishBroadcastAtPresenter(
    context: Context,
    model: PublishBroadcastAtModel,
    view: PublishBroadcastAtContract.View
) : BasePresenter<PublishBroadcastAtModel, PublishBroadcastAtContract.View>(
    context, model, view
), PublishBroadcastAtContract.Presenter {
    /**
     * The loading indicator stays visible through a successful upload and is hidden only on upload
     * error or when the publish request ends.
     */
    override fun uploadImg(list: List<LocalMediaInfo>, title: String, content: String) {
        mView.showLoadingRes(R.string.moment_uploading)
        QnUploadMediaMgr.getInstance()
            .upload(context, list, "broadcast", object :
                OnQnUploadListener {
                override fun onUploadError(errorCode: Int, errorMsg: String?) {
                    mView.hideLoading()
                    // A null error message becomes an empty string, because showHttpWaringToast
                    // takes a non-null message.
                    mView.showHttpWaringToast(errorCode, errorMsg ?: "")
                }

                override fun onUploadQnSuccess(keyStr: String?) {
                    // keyStr may be null, and it is forwarded unchanged as imgJsonArray.
                    publishNotice(keyStr, title, content)
                }
            })
    }

    /**
     * 发布公告
     */
    override fun publishNotice(imgJsonArray: String?, title: String, content: String) {
        // doOnSubscribe replaces the uploading message with the publishing one when the request
        // starts. doFinally hides it after success, failure or exception. RxLife.toMain binds the
        // subscription to lifecycleOwner and delivers callbacks on the main thread.
        mModel.publishNotice(imgJsonArray, title, content)
            .doOnSubscribe { mView.showLoadingRes(R.string.moment_loading_publish) }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The event is posted before the screen finishes.
                    EventBus.getDefault().post(UpdateBroadcastEvent())
                    mView.showSuccessToast(context.getString(R.string.moment_publish_success))
                    mView.finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
