/*
 * Model for the servant details screen: one encrypted JSON POST to the SERVANT_DETAILS endpoint,
 * parsed into a HiResponse that wraps a ServantDetailsBean.
 */
package com.alteria.sq.service.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServantDetailsBean
import com.alteria.sq.service.mvp.contract.ServantDetailsAtContract

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class ServantDetailsAtModel : BaseModel(), ServantDetailsAtContract.Model {

    override fun loadServantDetails(servantId: String): Observable<HiResponse<ServantDetailsBean>> {
        // The id is sent under the key "serverId". Nothing here subscribes, so the request runs
        // only when the caller subscribes.
        return RxHttp.postEncryptJson(UrlContract.Service.SERVANT_DETAILS)
                .add("serverId", servantId)
                .asResultResponse(ServantDetailsBean::class.java);
    }
}
