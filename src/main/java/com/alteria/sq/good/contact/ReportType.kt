package com.alteria.sq.good.contact

/**
 * Codes 1 to 5 for the kind of thing being reported.
 */
object ReportType {

    /**
     * 举报类型
     * 1:用戶
     * 2:組隊
     * 3:服務商
     * 4:商品
     * 5:圈子
     */
    const val USER = 1
    const val TEAM = 2
    const val SERVICE = 3
    const val GOODS = 4
    const val MOMENT = 5

}
