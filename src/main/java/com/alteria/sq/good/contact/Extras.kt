/*
 * Collects the string keys used to put and read values in Intent extras and Bundle entries when
 * data passes between screens. Sender and receiver must use the same constant, so a key's text
 * must not change while both sides rely on it. Each key here has a distinct value, so no two
 * entries overwrite each other in one Bundle.
 */
package com.alteria.sq.good.contact

object Extras {

    /**
     * bundle
     */
    const val BUNDLE = "bundle"

    /**
     * 标题
     */
    const val TITLE = "title"

    /**
     * These are short generic keys, so any screen that reads "type" or "id" must agree with its
     * sender on what kind of value is stored.
     */
    const val TYPE = "type"

    const val ID = "id"

    /**
     * 圈子分类
     */
    const val MOMENT_CATEGORY = "moment_category"

    /**
     * 圈子id
     */
    const val MOMENT_ID = "moment_id"

    /**
     * 好友信息
     */
    const val FRIEND_INFO = "friend_info"

    /**
     * 位置信息
     */
    const val LOCATION_INFO = "location_info"

    /**
     * 用户角色
     */
    const val USER_ROLES = "user_roles"

    /**
     * 商品数据
     */
    const val GOOD_INFO = "good_info"

    /**
     * 圈子内容
     */
    const val MOMENT_INFO = "moment_info"

    /**
     * 内容
     */
    const val CONTENT = "content"

    /**
     * 社区信息
     */
    const val COMMUNITY = "community"

    /**
     * 消息id
     */
    const val SESSION_ID = "session_id"

    /**
     * 消息名称
     */
    const val SESSION_NAME = "session_name"

    /**
     * 消息类型
     */
    const val SESSION_TYPE = "session_type"


    /**
     * 是否需要跳转到订单管理
     */
    const val IS_ORDER_MANAGER = "order_manager"

    /**
     * 是否是登录跳出的
     */
    const val IS_FROM_LOGIN = "from_login"

    /**
     * 重新选择社区
     */
    const val IS_RESELECT = "is_reselect"

    /**
     * 城市名
     */
    const val CITY_NAME = "city_name"

    const val AREA_NAME = "area_name"


    /**
     * 省
     */
    const val PROVINCE_NAME = "province_name"


    /**
     * 服务商id
     */
    const val SERVANT_ID = "servantId"

    /**
     * 订单id
     */
    const val ORDER_ID = "order_id"

    /**
     * Coupon id and coupon description travel under separate keys, so a receiver that needs both
     * must read both.
     */
    const val COUPON_ID = "coupon_id"

    const val COUPON_DESC = "coupon_desc"


    /**
     * 订单编号
     */
    const val ORDER_NO = "order_no"


    /**
     * 订单类型
     */
    const val ORDER_TYPE = "order_type"

    //订单状态
    const val ORDER_STATUS = "order_status"

    /**
     * These keys use lowercase text with underscores, unlike SERVANT_ID, whose value is the
     * camelCase servantId.
     */
    const val REMARK = "remark"

    const val GOOD_ID = "good_id"

    const val COMMUNITY_ID = "community_id"

    const val USER_ID = "user_id"

    const val SKU_ID = "sku_id"

    const val ADDRESS = "address"

    const val ORDER_DETAILS = "order_details"

    /**
     * The two price keys stay separate, so QZ and sale prices can be passed together without one
     * overwriting the other.
     */
    const val QZ_PRICE = "qz_price"

    const val SALE_PRICE = "sale_price"

}
