package com.alteria.sq.chat.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMMessage

//负责@云生日 界面的数据模
//负责@云生日界面的View 层的操作
//负责@云生日界面的数据和 View 相应关系的管
interface MomentMsgAtContract {

    /**
     * Presenter and Model add nothing to their base interfaces; this screen's contract lies in
     * View.
     */
    interface Presenter : IPresenter {}
    interface View : IBaseView {
        /**
         * @云生日界面 加载消息列表成功
         *
         * @param msgList       消息数据集合
         * @param isFirst 是否是第一次加载消息
         */
        fun onLoadMsgListSuccess(msgList: MutableList<V2TIMMessage>, isFirst: Boolean)

        /**
         * @云生日界面 加载消息列表失败
         */
        fun onLoadMsgListError()
    }

    interface Model : IBaseModel {}

}
