/*
 * Declares a paged member list. The presenter takes a page index and an isRefresh flag, while the
 * model needs only the index. The flag comes back to the view in both the success and the error
 * callback, telling it whether the result belongs to a refresh or to a further page.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityMemberBean

import io.reactivex.rxjava3.core.Observable

/**     
 * <pre>
 *     desc   : 圈子成员界面契约类
 * </pre>
 */
interface CommunityMemberAtContract {

    interface Model : IBaseModel {

        /**
         * 获取圈子成员列表
         */
        fun getMemberList(pageIndex: Int): Observable<HiResponse<List<CommunityMemberBean>>>

    }

    interface View : IBaseView {
        /**获取圈子成员列表成功回调**/
        fun onGetMemberListSuccess(memberList: List<CommunityMemberBean>, isRefresh: Boolean)

        /**获取圈子成员列表失败回调**/
        fun onGetMemberListError(isRefresh: Boolean)
    }

    interface Presenter : IPresenter {
        /**
         * 获取圈子成员列表
         */
        fun getMemberList(pageIndex: Int, isRefresh: Boolean)
    }
}
