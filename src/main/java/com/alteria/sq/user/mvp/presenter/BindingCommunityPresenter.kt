/*
 * Sends the user's chosen community, room and house number to the server and returns the bound
 * community to the view. bindingCommunity passes the caller's params map to the model unchanged
 * and shows a binding-specific loading text until the request ends. It keeps the subscription tied
 * to lifecycleOwner, with callbacks on the main thread.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.user.mvp.contract.BindingCommunityAtContract
import com.alteria.sq.user.mvp.model.BindingCommunityAtModel
import com.rxjava.rxlife.RxLife

/**
 * 绑定小区/房号/门牌号页面Presenter层实现类
 */
class BindingCommunityPresenter constructor(
    context: Context,
    model: BindingCommunityAtModel,
    view: BindingCommunityAtContract.View
) :
    BasePresenter<BindingCommunityAtModel, BindingCommunityAtContract.View>(context, model, view),
    BindingCommunityAtContract.Presenter
{
    override fun bindingCommunity(params: Map<String, Any>) {
        mModel.bindingCommunity(params)
            .doOnSubscribe {
                mView.showLoadingRes(R.string.user_loading_binding)
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<CommunityBean>(){
                override fun onSuccess(result: CommunityBean?) {
                    // A null body still counts as success but triggers no view callback, so the
                    // view sees only the loading indicator disappear.
                    result?.let { mView.onBindingCommunitySuccess(it) }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }
}
