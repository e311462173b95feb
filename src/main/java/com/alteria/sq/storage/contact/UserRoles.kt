package com.alteria.sq.storage.contact

/**
 * 用户角色
 */
object UserRoles {
    /**
     * An unset role reads back as USER, not DEFAULT.
     */
    const val DEFAULT = 0
    const val USER = 1        //普通用户
    const val SERVICE_PROVIDER = 2  //服务者
    const val QZ = 3          //群租
    const val GF = 4          //公服
    const val MERCHANT = 5    //商家
}
