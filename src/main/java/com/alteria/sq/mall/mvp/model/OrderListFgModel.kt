/*
 * Builds the paged order-list request, choosing between the community-order endpoint and the mall
 * order endpoint. It posts type, status and page as encrypted JSON and parses the reply as a list
 * of OrderInfoBean.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.mvp.contract.OrderListFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class OrderListFgModel: BaseModel(), OrderListFgContract.Model {

    override fun loadOrderList(
        orderType: Int,
        orderStatus: Int,
        pageIndex: Int,
        isCommunityOrder: Boolean
    ): Observable<HiResponse<MutableList<OrderInfoBean>>> {
        // isCommunityOrder only picks the URL; both endpoints get the same body fields.
        val url = when (isCommunityOrder) {
            true -> {
                UrlContract.Order.COMMUNITY_ORDER_LIST
            }
            else -> {
                UrlContract.Mall.ORDER_LIST
            }
        }
        // orderType is sent under the key goodsType, not orderType.
        return RxHttp.postEncryptJson(url)
            .add("goodsType", orderType)
            .add("orderStatus", orderStatus)
            .add("page", pageIndex)
            .asResultResponseList(OrderInfoBean::class.java)
    }
}
