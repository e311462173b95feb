/*
 * Holds the navigation path strings in one table, grouped into nested objects by module. Each path
 * is a module prefix plus a page name. Because the values are const, each one can be used in
 * annotation arguments.
 */
package com.alteria.sq.arouter

object RouterPath {

    /**
     * This top-level path belongs to no module object, and its first segment differs from every
     * module prefix below.
     */
    const val MAIN = "/app/main"

    /********************** Login **********************/
    /** Login 模块下内容  */
    object Login {
        /**
         * The prefix is private, so callers see only the composed paths; AT_LOGIN resolves to
         * "/login/loginAt".
         */
        private const val BASE_LOGIN = "/login/"

        const val AT_LOGIN = BASE_LOGIN + "loginAt"

        /** 绑定手机号 */
        const val BINDING_PHONE_NUMBER = BASE_LOGIN + "bindingPhoneNumber"

    }

    /********************** User **********************/
    /** User 模块下内容  */
    object User {
        /**
         * Changing this prefix moves every User path at once; for example, FG_MINE becomes
         * "/user/mineFg".
         */
        private const val BASE = "/user/"
        const val FG_MINE = BASE + "mineFg"

        // 修改文本
        const val CHANGE_TEXT = BASE + "changeText"
        // 绑定小区
        const val BINDING_COMMUNITY = BASE + "bindingCommunity"
        // 意见反馈
        const val FEEDBACK = BASE + "feedback"
        // 邻长申请
        const val APPLY_QZ = BASE + "applyQz"
        //邻长申请缴费
        const val PAY_QZ_ORDER = BASE + "payQzOrder"
    }

    /********************** Chat **********************/
    /** Chat 模块下内容  */
    object Chat {
        private const val BASE_CHAT = "/chat/"

        /**
         * The fragment and activity paths share this prefix, which gives "/chat/conversationFg"
         * and "/chat/chattingAt".
         */
        const val FG_CONVERSATION = BASE_CHAT + "conversationFg"

        const val AT_CHATTING = BASE_CHAT + "chattingAt"
    }

    /********************** Mall **********************/
    /** Mall 模块下内容  */
    object Mall {
        private const val BASE = "/mall/"

        const val FG_MALL = BASE + "mallFg"

        // 商品详情
        const val GOOD_DETAILS = BASE + "goodDetails"

        // 我的订单
        const val AT_MY_ORDER = BASE + "myOrderAt"
        /**
         * This path uses the same "/mall/" prefix, giving "/mall/couponDetails".
         */
        const val COUPON_DETAILS = BASE + "couponDetails"
        //订单核销
        const val ORDER_WRITE_OFF = BASE + "orderWriteOff"
    }

    /********************** Moment **********************/
    /** Moment 模块下内容  */
    object Moment {
        /**
         * All six Moment paths share this prefix, for example "/moment/myMoment".
         */
        private const val BASE = "/moment/"

        const val FG_MOMENT_HOME = BASE + "momentHomeFg"

        // 朋友圈分类
        const val MOMENT_CATEGORY = BASE + "momentCategory"

        // 用户首页
        const val USER_HOMEPAGE = BASE + "userHomepage"

        // 我的朋友圈
        const val MY_MOMENT = BASE + "myMoment"

        // 朋友圈详情
        const val MOMENT_DETAILS = BASE + "momentDetails"

        // 小区朋友圈列表
        const val COMMUNITY_MOMENT_LIST = BASE + "communityMomentList"
    }

    /********************** Service **********************/
    /** Service 模块下内容  */
    object Service {
        /**
         * SERVANT_INFO resolves to "/service/servantInfo".
         */
        private const val BASE = "/service/"

        const val FG_SERVICE = BASE + "serviceFg"

        //服务达人详情
        const val SERVANT_INFO = BASE + "servantInfo"
    }

    /********************** Friend **********************/
    /** Friend 模块下内容 */
    object Friend {
        /**
         * This is the prefix for the friend pages; SETTING_REMARK resolves to
         * "/friend/settingRemark".
         */
        private const val BASE = "/friend/"

        // 申请添加好友
        const val APPLY_ADD_FRIEND = BASE + "applyAddFriend"

        // 修改备注
        const val SETTING_REMARK = BASE + "settingRemark"

        // 好友列表
        const val FRIEND_LIST = BASE + "friendList"
    }
}
