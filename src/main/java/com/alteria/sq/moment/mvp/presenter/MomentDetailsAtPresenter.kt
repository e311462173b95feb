/*
 * Loads one moment, its paged comments and the like, comment and delete actions for the details
 * screen, passing each result back to the view. Every method follows the same path: call the
 * matching model request, tie the subscription to lifecycleOwner through RxLife.toMain, then route
 * the outcome through an OnHttpObserver. Successful bodies go to a view callback, server failure
 * codes go to showHttpWaringToast, and thrown exceptions go to showExceptionToast. Only the two
 * full-screen requests, loading the details and deleting the moment, show a loading indicator.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.MomentCommentBean
import com.alteria.sq.moment.mvp.contract.MomentDetailsAtContract
import com.alteria.sq.moment.mvp.model.MomentDetailsAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MomentDetailsAtPresenter(context: Context, model: MomentDetailsAtModel, view: MomentDetailsAtContract.View) :
    BasePresenter<MomentDetailsAtModel, MomentDetailsAtContract.View>(context, model, view),
    MomentDetailsAtContract.Presenter {

    override fun getMomentDetails(momentId: String) {
        // The indicator is shown in doOnSubscribe and hidden in doFinally, so it clears whether
        // the request succeeds, returns a failure code or throws.
        mModel.getMomentDetails(momentId)
            .doOnSubscribe {
                mView.showLoading()
            }.doFinally {
                mView.hideLoading()
            }.to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MomentBean>() {
                override fun onSuccess(result: MomentBean?) {
                    // A null body is dropped: the view gets neither data nor a toast.
                    result?.let{
                        mView.onGetMomentDetails(result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun momentLike(momentId: String, optType: Int) {
        // No loading indicator here. The returned string is ignored, and success is reported from
        // optType alone: 1 tells the view the moment is now liked, and any other value, such as 0,
        // reports it as not liked.
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.onMomentLikeSuccess(optType == 1)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun momentComment(
        commentType: Int,
        position: Int,
        params: HashMap<String, Any?>
    ) {
        // Only params is sent. commentType and position never reach the model and are handed back
        // unchanged on success, so the view can tell which kind of comment was added and at which
        // row.
        mModel.momentComment(params)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<CommentBody>() {
                override fun onSuccess(result: CommentBody?) {
                    result?.let {
                        mView.onCommentSuccess(commentType, position, result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun loadCommentList(momentId: String, pageIndex: Int, isRefresh: Boolean) {
        // Only momentId and pageIndex go to the model. isRefresh is passed back to the view
        // together with the page, and a null page produces no callback.
        mModel.loadCommentList(momentId, pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MomentCommentBean>() {
                override fun onSuccess(result: MomentCommentBean?) {
                    result?.let {
                        mView.onLoadCommentList(result, isRefresh)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun deleteMomentComment(
        isReply: Boolean,
        commentId: String,
        position: Int
    ) {
        // isReply is sent to the model and also echoed back to the view with position. The view's
        // success callback depends on these two values, not on the response body.
        mModel.deleteMomentComment(isReply, commentId)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.onDeleteMomentCommentSuccess(isReply, position)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun deleteMoment(momentId: String) {
        // Like getMomentDetails, this request shows loading on subscribe and hides it in doFinally
        // on every outcome.
        mModel.deleteMoment(momentId)
            .doOnSubscribe{
                mView.showLoading()
            }.doFinally{
                mView.hideLoading()
            }.to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The MomentOptEvent with momentId and opt type 5 is posted before
                    // finishActivity, so EventBus subscribers learn of the deletion even though
                    // this screen then closes.
                    EventBus.getDefault().post(MomentOptEvent(momentId, 5))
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
