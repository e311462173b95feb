/*
 * Loads one page of the earnings list, filtered by type.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.mvp.contract.QzEarningsAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 收益列表页面逻辑层
 */
class QzEarningsAtModel : BaseModel(), QzEarningsAtContract.Model {

    /**
     * type and pageIndex are posted under "type" and "page". The reply is parsed with
     * asResultResponse into a single QzEarningsInfoBean rather than with asResultResponseList.
     */
    override fun getQzEarningsList(
        type: Int,
        pageIndex: Int
    ): Observable<HiResponse<QzEarningsInfoBean>> =
        RxHttp.postEncryptJson(UrlContract.User.QZ_EARNINGS_LIST)
            .add("type", type)
            .add("page", pageIndex)
            .asResultResponse(QzEarningsInfoBean::class.java)

}
