/*
 * Model for the service page. It builds two encrypted JSON POSTs: one for the list of service
 * functions and one for banner images. Each returns an Observable that the presenter subscribes
 * to.
 */
package com.alteria.sq.service.mvp.model

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.service.bean.ServiceFunBean
import com.alteria.sq.service.mvp.contract.ServiceFgContract

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class ServiceAtModel : BaseModel(), ServiceFgContract.Model {

    override fun loadCommunityService(isFromCache: Boolean): Observable<HiResponse<List<ServiceFunBean>>> {
        // The request carries no body parameters.
        return RxHttp.postEncryptJson(UrlContract.Service.SERVICE_FUNCTION_LIST)
                .asResultResponseList(ServiceFunBean::class.java)
    }

    override fun loadServiceBanner(): Observable<HiResponse<List<GoodBannerBean>>> {
        // Banner items reuse GoodBannerBean, the same banner type the good module uses.
        return RxHttp.postEncryptJson(UrlContract.Service.SERVICE_BANNER)
                .asResultResponseList(GoodBannerBean::class.java);
    }

}
