/*
 * Loads the blacklist members of a given type and applies an operation to one member at a time.
 * Both requests are bound to lifecycleOwner through RxLife.toMain. The list load shows no loading
 * indicator; it toggles the view's error view instead. The member operation wraps its request in
 * showLoading and hideLoading and reports success by list position, so the view can update that
 * one item.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.BlacklistMemberBean
import com.alteria.sq.user.mvp.contract.BlacklistMemberAtContract
import com.alteria.sq.user.mvp.model.BlacklistMemberAtModel
import com.rxjava.rxlife.RxLife

/**
 * 黑名单成员列表Presenter层实现类
 */
class BlacklistMemberAtPresenter constructor(
    context: Context,
    model: BlacklistMemberAtModel,
    view: BlacklistMemberAtContract.View
) :
    BasePresenter<BlacklistMemberAtModel, BlacklistMemberAtContract.View>(context, model, view),
    BlacklistMemberAtContract.Presenter
{

    /**
     * 加载黑名单成员
     * @param type 类型
     */
    override fun loadBlacklistMember(type: Int) {
        mModel.loadBlacklistMember(type)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<List<BlacklistMemberBean>>(){
                override fun onSuccess(result: List<BlacklistMemberBean>?) {
                    // The error view is hidden before the null check, so a success with an empty
                    // body clears an earlier error without delivering any list.
                    mView.hideErrorView()
                    result?.let { mView.onLoadBlacklistMember(it) }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.showErrorView()
                    mView.showExceptionToast(throwable)
                }
            })
    }

    /**
     * 操作黑名单成员
     * @param params 请求参数
     * @param position item索引
     */
    override fun qzOptUser(params: Map<String, Any>, position: Int) {
        // params go to the model as given. position is never sent; it is only passed back to
        // onQzOptUserSuccess, so it must still point at the same item when the response arrives.
        mModel.qzOptUser(params)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>(){
                override fun onSuccess(result: String?) {
                   mView.onQzOptUserSuccess(position)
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
