/*
 * Holds the Presenter, View and Model interfaces for a payment message screen as nested types of a
 * plain class.
 */
package com.alteria.sq.chat.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMMessage

//负责"支付控制台"界面的View 层的操作
//负责"支付控制台"界面的数据模型数据的处理
//负责控制台界面View 层操作和数据模型的关联
class PaymentMsgAtContract {

    interface Presenter : IPresenter {}
    /**
     * Only the view declares callbacks: one delivers the loaded message list, and the other
     * reports failure with no details.
     */
    interface View : IBaseView {
        /**
         * "支付控制台"界面 加载支付消息列表
         *
         * @param list 消息列表数据
         */
        fun onLoadPaymentMsgSuccess(list: MutableList<V2TIMMessage>)

        /**
         * "支付控制台"界面 加载支付消息列表失败
         */
        fun onLoadPaymentMsgError()
    }

    interface Model : IBaseModel {}
}
