/*
 * Loads one page of community members from the model and hands it to the view, with no loading
 * indicator of its own. Success clears the error view before passing the list on. Failures and
 * exceptions show the error view together with a toast.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.CommunityMemberBean
import com.alteria.sq.user.mvp.contract.CommunityMemberAtContract
import com.alteria.sq.user.mvp.model.CommunityMemberAtModel
import com.rxjava.rxlife.RxLife
import java.util.ArrayList

/**
 *  @Description :小区员工界面
 */
class CommunityMemberAtPresenter (context: Context, model: CommunityMemberAtModel,view: CommunityMemberAtContract.View)
    : BasePresenter<CommunityMemberAtModel, CommunityMemberAtContract.View>(context,model,view),
    CommunityMemberAtContract.Presenter {

    /**
     * Only pageIndex goes to the request; isRefresh is passed through unchanged so the view can
     * tell a refresh from a further page.
     */
    override fun getMemberList(pageIndex: Int, isRefresh: Boolean) {
        mModel.getMemberList(pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<List<CommunityMemberBean>>() {

                override fun onSuccess(result: List<CommunityMemberBean>?) {
                    mView.hideErrorView()
                    // A null body becomes an empty list, so the view always receives a non-null
                    // list and still learns that the page arrived.
                    if (result == null) {
                        mView.onGetMemberListSuccess(ArrayList(),isRefresh)
                    }else {
                        mView.onGetMemberListSuccess(result,isRefresh)
                    }
                }

                // Failures and exceptions both show the error view before the toast, which undoes
                // the hideErrorView of an earlier success.
                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }
}
