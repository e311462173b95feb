/*
 * Runs the community screen's three requests through the model: listing, switching and unbinding.
 * Each shows loading on subscribe and hides it in doFinally, so loading clears on success, failure
 * and exception alike. Every subscription goes through RxLife.toMain(lifecycleOwner), which ties
 * it to the owner's lifecycle and delivers callbacks on the main thread. Only a successful switch
 * reaches beyond the view: it stores the chosen community and broadcasts it over EventBus.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.eventbus.user.UpdateCommunityEvent
import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.mvp.contract.MyCommunityAtContract
import com.alteria.sq.user.mvp.model.MyCommunityAtModel
import com.rxjava.rxlife.RxLife

import org.greenrobot.eventbus.EventBus

class MyCommunityAtPresenter(context: Context, model: MyCommunityAtModel, view: MyCommunityAtContract.View) : BasePresenter<MyCommunityAtModel, MyCommunityAtContract.View>(context, model, view), MyCommunityAtContract.Presenter {

    /**
     * isFromCache is passed unchanged to the model, which decides where the list comes from.
     */
    override fun loadCommunityList(isFromCache: Boolean) {
        mModel.loadCommunityList(isFromCache)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<List<CommunityBean>?>() {
                    override fun onSuccess(result: List<CommunityBean>?) {
                        // The error view is hidden on any success, even when the body is null. In
                        // that case onLoadCommunityList is skipped and the view keeps what it
                        // already shows.
                        mView.hideErrorView()
                        if (result != null) {
                            mView.onLoadCommunityList(result)
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showHttpWaringToast(code, msg)
                        mView.showErrorView()
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }
                })
    }

    override fun switchCommunity(communityId: String, communityName: String) {
        mModel.switchCommunity(communityId).doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<SwitchCommunityBean?>() {

                    override fun onSuccess(result: SwitchCommunityBean?) {
                        // The view is told first. Then qzUserId, the community id and the name are
                        // saved, and the two events are posted only after those saves. qzUserId is
                        // saved as null if the response body is null.
                        mView.onSwitchCommunity(communityId, communityName)
                        SpUserMgr.getInstance().saveQzUserId(result?.qzUserId)
                        SpUserMgr.getInstance().saveCommunityId(communityId)
                        SpUserMgr.getInstance().saveCommunityName(communityName)
                        EventBus.getDefault().post(SwitchCommunityEvent(communityName, communityId))
                        EventBus.getDefault().post(UpdateCommunityEvent())
                    }

                    // A business failure only shows a toast, while an exception also shows the
                    // error view.
                    override fun onFailed(code: Int, msg: String) {
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }
                })
    }

    override fun unbindingCommunity(communityId: String) {
        mModel.unbindingCommunity(communityId).doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object: OnHttpObserver<String?>(){
                    // The response string is not read; any success just notifies the view.
                    override fun onSuccess(result: String?) {
                        mView.onUnbindingCommunity()
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }

                })
    }
}
