/*
 * Integer codes for update modes, 1 to 3, and app kinds, 1 and 2.
 */
package com.alteria.sq.good.contact

object AppUpdateType {

    /**
     * 1:强制更新
     * 2:建议更新
     * 3:登录后升级和关于中升级
     */
    const val ENFORCE = 1
    const val RECOMMEND = 2
    const val LOGIN_AND_ABOUT = 3


    /**
     * APP的类型
     * 1:用户端
     * 2:商家端
     */
    const val APP_TYPE_USER = 1
    const val APP_TYPE_BUSINESS = 2

}
