package com.alteria.sq.user.contact

/**      
 * <pre>
 *     desc   : 我的界面功能类型
 * </pre>
 */
object MineFunctionType {

    /**
     * 圈子动态
     */
    const val COMMUNITY_MOMENT = 1

    /**
     * 住户管理
     */
    const val COMMUNITY_MEMBER = 3


    /**
     * 订单核销
     */
    const val ORDER_HX = 4


    /**
     * 订单管理
     */
    const val ORDER_MANAGER = 2

    /**
     * 我的动态
     */
    const val MY_MOMENT = 22

    /**
     * 我的身份
     */
    const val MY_IDENTITY = 23

    /**
     * 我的积分
     */
    const val MY_JF = 24

    /**
     * 账号安全
     */
    const val ACCOUNT_SECURITY = 25

    /**
     * 证件核验
     */
    const val SW_HZ = 26

    /**
     * 我的圈子
     */
    const val MY_COMMUNITY = 27

    /**
     * 关于我们
     */
    const val ABOUT_US = 28


    /**
     * 帮助与反馈
     */
    const val FEEDBACK = 29

    /**
     * 我的收益
     */
    const val MY_INCOME = 30

    /**
     * 我的订单
     */
    const val MY_ORDER = 31

}
