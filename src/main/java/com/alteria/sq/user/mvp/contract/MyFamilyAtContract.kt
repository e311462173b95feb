/*
 * Declares a family-member list: the presenter loads members and the view receives them as a
 * FamilyMemberBean list.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.user.bean.FamilyMemberBean

/**        
 * <pre>
 *     desc   : 我的家人界面契约类
 * </pre>
 */
interface MyFamilyAtContract {

    /**
     * Model declares no requests and extends nothing.
     */
    interface Model {
    }

    interface View : IBaseView {

        /**
         * 加载我的家人成功回调
         */
        fun onLoadMyFamilyMember(familyList: List<FamilyMemberBean>)
    }


    interface Presenter : IPresenter {

        /**
         * 加载我的家人
         */
        fun loadMyFamilyMember()
    }
}
