package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.user.mvp.contract.MyFamilyAtContract

/**
 *    desc   : 我的家人页面逻辑层
 */
class MyFamilyAtModel : IBaseModel, MyFamilyAtContract.Model {
}
