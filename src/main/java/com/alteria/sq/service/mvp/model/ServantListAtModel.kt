/*
 * Model for the service provider list: an encrypted JSON POST to SERVICE_PROVIDER_LIST, parsed
 * into a HiResponse wrapping a list.
 */
package com.alteria.sq.service.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServanntInfoBean
import com.alteria.sq.service.mvp.contract.ServantListAtContract

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class ServantListAtModel : BaseModel(), ServantListAtContract.Model {

    override fun loadServiceProviderList(serviceTypeId: String): Observable<HiResponse<List<ServanntInfoBean>>> {
        // The serviceTypeId argument is sent under the key "serverId". asResultResponseList parses
        // the data as a list of ServanntInfoBean.
        return RxHttp.postEncryptJson(UrlContract.Service.SERVICE_PROVIDER_LIST)
                .add("serverId", serviceTypeId)
                .asResultResponseList(ServanntInfoBean::class.java);
    }
}
