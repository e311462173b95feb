/*
 * Builds the full request URLs of the app's server API as string constants, grouped by area.
 * UrlContract asks HttpManager for the base URL once and appends "/api/" to form BASE_URL. Each
 * nested object then adds its own path segment, such as "user/" or "orders/", in front of the
 * endpoint names. Nothing here sends a request; callers only read the strings. Every value is
 * fixed when its object is first initialized, so all of them keep whatever base URL HttpManager
 * reported at that moment.
 */
package com.alteria.sq.network

/**
 * As a Kotlin object, this is initialized once, on first access, through JVM class initialization.
 * Its properties are computed in declaration order, so mBaseUrl is ready before BASE_URL uses it.
 */
object UrlContract {
    /**
     * getBaseUrl is called only once, during initialization, and later changes in HttpManager do
     * not reach any constant here. For example, if it returns "B", BASE_URL becomes "B/api/" and
     * User.GET_QN_TOKEN becomes "B/api/user/getUploadToken".
     */
    private val mBaseUrl = HttpManager.getInstance().getBaseUrl()


    /**
     * 接口根地址
     */
    @JvmField
    val BASE_URL = "$mBaseUrl/api/"

    object Common {
        /**
         * Every Common constant is this prefix plus one name, so VERIFY_MOBILE resolves to
         * BASE_URL + "common/validateLogon".
         */
        private val BASE = "${BASE_URL}common/"

        //三方登录
        val THIRD_LOGIN = BASE + "thirdLogin"

        //获取注册短信
        val GET_SMS_CODE = BASE + "getCode"

        //检测APP版本信息
        val APP_VERSION_INFO = BASE + "checkForUpdates"

        //检测手机号可用性
        val VERIFY_MOBILE = BASE + "validateLogon"

        //手机验证码登录
        val MOBILE_LOGIN = BASE + "phoneLogin"

        //账号密码登录
        val ACCOUNT_PASSWORD_LOGIN = BASE + "login"

        //搜索社区
        val SEARCH_COMMUNITY = BASE + "searchVillage"

    }

    /**
     * Covers account, friend, community binding, earnings and withdrawal calls, all under the
     * "user/" segment. For example, WITHDRAW resolves to BASE_URL + "user/userWithdrawal".
     */
    object User {
        private val BASE = "${BASE_URL}user/"

        //获取七牛云token
        val GET_QN_TOKEN = BASE + "getUploadToken"

        //获取个人详情信息
        val MY_SELF_INFO = BASE + "getUserInfo"

        //用户换绑手机号
        val BINDING_MOBILE = BASE + "replacePhone"

        //社区绑定
        val BINDING_COMMUNITY = BASE + "bindRoom"

        //绑定社区列表
        val BINDING_COMMUNITY_LIST = BASE + "roomList"

        //切换绑定社区
        val SWITCH_COMMUNITY = BASE + "setThisRoom"

        //解绑社区
        val UNBINDING_COMMUNITY = BASE + "relieveRoom"

        //获取好友申请列表
        val GET_FRIEND_APPLY_LIST = BASE + "newFriendList"

        //可用余额
        val QZ_EARNINGS = BASE + "userBill"

        //领袖收益列表
        val QZ_EARNINGS_LIST = BASE + "getProfitList"

        //意见反馈
        val FEEDBACK = BASE + "userFeedback"

        //举报
        val REPORT = BASE + "userReport"

        //查询他人信息
        val GET_USER_INFO = BASE + "getToUserInfo"

        //获取用户认证验证码
        val GET_AUTH_SMS_CODE = BASE + "getVerifyCode"

        //用户申请注销
        val CANCEL_ACCOUNT = BASE + "userLogOff"

        //获取我的身份信息
        val MY_IDENTITY_INFO = BASE + "getUserRoleInfo"

        //修改资料
        val CHANGE_PROFILE = BASE + "saveUserInfo"

        //申请添加好友
        val APPLY_ADD_FRIEND = BASE + "addFriend"

        //获取我的积分
        val GET_MY_JF = BASE + "getUserIntegral"

        //申请领袖
        val APPLY_QZ = BASE + "setVillageAdmin"

        //社区成员列表
        val COMMUNITY_MEMBER_LIST = BASE + "getCommunityUsers"

        //添加好友/徒弟
        val ADD_APPRENTICE = BASE + "addPupil"

        //加载好友/徒弟列表
        val LOAD_ST_LIST = BASE + "pupilList"

        //获取绑定提现账号参数
        val GET_BINDING_ZFB_PARAMS = BASE + "getAliPayAuthParam"

        //获取提现绑定信息
        val GET_WITHDRAW_INFO = BASE + "getBindingInfo"
        //绑定支付宝
        val BINDING_ZFB = BASE + "aliPayBinding"

        //提现
        val WITHDRAW = BASE + "userWithdrawal"

        //提现列表
        val WITHDRAW_RECORDS = BASE + "withdrawList"

        //拉黑/解除拉黑
        val QZ_OPT_USER = BASE + "setVillageBlack"

        //获取拉黑列表
        val QZ_BLACKLIST = BASE + "villageBlackList"

        //提交商务合作信息
        val SW_HZ = BASE + "addCooperateInfo"

        //修改好友备注
        val SETTING_FRIEND_REMARK = BASE + "setAliasName"

    }

    object Service {
        /**
         * The segment is "server/", so SERVANT_DETAILS resolves to BASE_URL + "server/serverInfo".
         */
        private val BASE = "${BASE_URL}server/"

        //获取身边服务列表
        val SERVICE_FUNCTION_LIST = BASE + "list"

        //获取首页banner
        val SERVICE_BANNER = BASE + "bannerList"

        //服务者列表
        val SERVICE_PROVIDER_LIST = BASE + "serverUsers"

        //服务者详情
        val SERVANT_DETAILS = BASE + "serverInfo"

    }

    object Moment {
        /**
         * Some endpoint names repeat across objects, but the prefix keeps each URL distinct.
         * Moment.MOMENT_BANNER ends in "moment/bannerList", while Service.SERVICE_BANNER ends in
         * "server/bannerList" and Mall.MALL_BANNER ends in "shopping/bannerList".
         */
        private val BASE = "${BASE_URL}moment/"

        //获取拼友圈标签列表
        val MOMENT_CATEGORY_LIST = BASE + "getLabels"

        //获取我的朋友圈我的社区列表
        val MY_MOMENT_CATEGORY = BASE + "getUserLabels"

        //领袖发布公告
        val PUBLISH_NOTICE = BASE + "addRadio"

        //拼友圈banner
        val MOMENT_BANNER = BASE + "bannerList"

        //加载广播消息
        val LOAD_BROADCAST = BASE + "getRadio"

        //广播消息详情
        val LOAD_BROADCAST_DETAILS = BASE + "radioInfo"

        //发布拼友圈
        val PUBLISH = BASE + "addMoment"

        //拼友圈列表
        val MOMENT_LIST = BASE + "momentList"

        //搜索拼友圈列表
        val SEARCH_MOMENT_LIST = BASE + "searchMoment"

        //拼友圈详情
        val MOMENT_DETAILS = BASE + "momentInfo"

        //点赞拼友圈
        val MOMENT_LIKE = BASE + "momentPraise"

        //删除拼友圈
        val MOMENT_DELETE = BASE + "delMoment"

        //拼友圈置顶/取消置顶
        val MOMENT_TOP_OPT = BASE + "momentsTop"

        //拼友圈评论
        val MOMENT_COMMENT = BASE + "momentComment"

        //拼友圈评论列表
        val MOMENT_COMMENT_LIST = BASE + "momentCommentList"

        //删除拼友圈评论
        val MOMENT_COMMENT_DELETE = BASE + "delComment"

        //评论回复列表
        val COMMENT_REPLY_LIST = BASE + "commentReplyList"

        //我的拼友圈列表
        val MY_MOMENT_LIST = BASE + "userMoment"

        //他人拼友圈列表
        val USER_MOMENT_LIST = BASE + "toUserMoment"

        //获取领袖详情页的拼友圈列表
        val COMMUNITY_MOMENT_LIST = BASE + "communityMoments"
    }

    object Mall {
        /**
         * Plain concatenation gives the same result as the string templates in the other objects:
         * BASE_URL + "shopping/". For example, WRITE_OFF_ORDER resolves to BASE_URL +
         * "shopping/orderVerify".
         */
        private val BASE = BASE_URL + "shopping/"

        //商城banner
        val MALL_BANNER = BASE + "bannerList"

        //获取所有优惠券列表
        val COUPON_LIST = BASE + "list"

        //查附近的优惠比列表
        val NEARBY_COUPON_LIST = BASE + "bingGoodList"

        //社区的优惠卷列表
        val GOODS_LIST = BASE + "cheapList"

        //商品详情
        val GOODS_DETAILS = BASE + "cheapGoodsInfo"

        //生成支付订单
        val GOODS_PAYMENT_ORDER = BASE + "createOrders"

        //订单详情
        val ORDER_DETAILS = BASE + "ordersInfo"

        //优惠券详情
        val COUPON_DETAILS = BASE + "listDetails"

        //我的订单列表
        val ORDER_LIST = BASE + "ordersList"

        //核销订单
        val WRITE_OFF_ORDER = BASE + "orderVerify"

        //生成预订单
        val PRE_ORDER_INFO = BASE + "orderPreCreation"

        //社区领袖入驻价格
        val QZ_PRICE = BASE + "getLeaderPrice"
    }

    object Order {

        /**
         * Order endpoints sit under "orders/", so QZ_ORDER_STATUS resolves to BASE_URL +
         * "orders/getApplyOrderStatus".
         */
        private val BASE = "${BASE_URL}orders/"

        //领袖入驻支付
        val CREATE_QZ_ORDER = BASE + "leaderOrderPay"

        //领袖申请订单状态
        val QZ_ORDER_STATUS = BASE + "getApplyOrderStatus"

        //社区订单列表
        val COMMUNITY_ORDER_LIST = BASE + "villageOrders"

        //申请退款
        val ORDER_REFUND = BASE + "applyRefund"

        //根据关键字搜索社区订单
        val SEARCH_ORDER_BY_KEYWORDS = BASE + "applyRefund"

    }

}
