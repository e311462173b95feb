/*
 * Fixed web page addresses for the agreements and the points page, kept as compile-time constants
 * so callers can open them without building URLs.
 */
package com.alteria.sq.good.comm

object LinkUrl {

    /**
     * 隐私政策
     */
    const val PRIVACY_POLICY = "http://static.site.example/agree/privacy.html"

    /**
     * 提现协议
     */
    const val WITHDRAW_AGREEMENT = "http://static.site.example/agree/withdraw.html"

    /**
     * 用户协议
     */
    const val USER_AGREEMENT = "http://static.site.example/agree/user.html"

    /**
     * 我的积分
     */
    const val MY_JF = "http://vue.site-cn.example/integral"

}
