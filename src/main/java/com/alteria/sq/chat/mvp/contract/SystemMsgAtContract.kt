/*
 * The nested Presenter, View and Model extend the base MVP interfaces and add no members.
 */
package com.alteria.sq.chat.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView

//负责系统消息界面的数据模型的操
//负责系统消息界面的View 层的操作
//负责系统消息界面的数据和Vieiw 层操作的关联
class SystemMsgAtContract {

    interface Presenter : IPresenter {}
    interface View : IBaseView {}
    interface Model : IBaseModel {}
}
