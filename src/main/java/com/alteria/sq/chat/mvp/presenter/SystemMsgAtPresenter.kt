/*
 * Presenter for the system message screen that declares no methods of its own and only passes its
 * context, model and view to BasePresenter.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context
import com.alteria.sq.chat.mvp.contract.MomentMsgAtContract
import com.alteria.sq.chat.mvp.contract.SystemMsgAtContract
import com.alteria.sq.chat.mvp.model.SystemMsgAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter

class SystemMsgAtPresenter : BasePresenter<SystemMsgAtModel, SystemMsgAtContract.View>, SystemMsgAtContract.Presenter {

    constructor(context: Context, model: SystemMsgAtModel, view: SystemMsgAtContract.View) : super(context, model, view)
}
