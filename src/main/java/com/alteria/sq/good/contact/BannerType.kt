package com.alteria.sq.good.contact

/**
 * Type codes 1 to 5; compared as plain Ints, so they must stay distinct.
 */
object BannerType {

    const val LINK = 1 // 链接
    const val GOODS = 2 // 商品
    const val COUPON = 3  // 卡券
    const val SERVICE_PROVIDER = 4  // 服务商
    const val BROADCAST = 5  // 直播间

}
