/*
 * Supplies the family member list from fixed data, with no model call, network request or loading
 * state.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.user.bean.FamilyMemberBean
import com.alteria.sq.user.mvp.contract.MyFamilyAtContract
import com.alteria.sq.user.mvp.model.MyFamilyAtModel

import java.util.ArrayList

class MyFamilyAtPresenter(context: Context, model: MyFamilyAtModel, view: MyFamilyAtContract.View) : BasePresenter<MyFamilyAtModel, MyFamilyAtContract.View>(context, model, view), MyFamilyAtContract.Presenter {

    /**
     * Builds three entries, each from an image URL and two text fields, and hands them to the view
     * synchronously. The callback therefore runs before this method returns.
     */
    override fun loadMyFamilyMember() {
        val list = ArrayList<FamilyMemberBean>()
        list.add(FamilyMemberBean("https://img2.baidu.com/it/u=2940957364,2984543144&fm=26&fmt=auto&gp=0.jpg", "熊大", "业主"))
        list.add(FamilyMemberBean("https://img2.baidu.com/it/u=226160475,2575830452&fm=26&fmt=auto&gp=0.jpg", "熊二", "家属"))
        list.add(FamilyMemberBean("https://img2.baidu.com/it/u=1415251355,2898597565&fm=26&fmt=auto&gp=0.jpg", "光头强", "租客"))
        mView.onLoadMyFamilyMember(list)
    }
}
