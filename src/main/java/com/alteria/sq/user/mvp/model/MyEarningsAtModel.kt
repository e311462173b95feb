/*
 * Fetches the earnings summary in one request with no parameters.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzEarningsDetailsBean
import com.alteria.sq.user.mvp.contract.MyEarningsAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 我的收益页面逻辑层
 */
class MyEarningsAtModel : BaseModel(), MyEarningsAtContract.Model {

    /**
     * Adds no fields and parses the reply as a QzEarningsDetailsBean. QzEarningsAtModel serves the
     * paged earnings list.
     */
    override fun getQzEarnings(): Observable<HiResponse<QzEarningsDetailsBean>> =
        RxHttp.postEncryptJson(UrlContract.User.QZ_EARNINGS)
            .asResultResponse(QzEarningsDetailsBean::class.java)

}
