/*
 * Registers the app's pages with ARouter from a hand-kept list instead of generated route classes.
 * routes holds one RouteMeta per RouterPath constant, each placed in the group named by its path's
 * first segment. register adds arouter-api's own arouter group, then one IRouteGroup per distinct
 * group. When ARouter loads a group, its loader puts each of that group's metas into ARouter's
 * path map. A page reached through ARouter is found only if it has an entry in routes.
 */
package com.alteria.sq.arouter

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alteria.sq.chat.ui.activity.ChattingActivity
import com.alteria.sq.chat.ui.fragment.ConversationFragment
import com.alteria.sq.friend.ui.activity.ApplyAddFriendActivity
import com.alteria.sq.friend.ui.activity.FriendListActivity
import com.alteria.sq.friend.ui.activity.SettingRemarkActivity
import com.alteria.sq.login.ui.activity.BindingMobileActivity
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.main.ui.activity.MainActivity
import com.alteria.sq.mall.ui.activity.coupon.CouponDetailsActivity
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.activity.order.MyOrderActivity
import com.alteria.sq.mall.ui.activity.order.OrderWriteOffActivity
import com.alteria.sq.mall.ui.fragment.MallFragment
import com.alteria.sq.moment.ui.activity.moment.CommunityMomentActivity
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity
import com.alteria.sq.moment.ui.activity.moment.MyMomentActivity
import com.alteria.sq.moment.ui.activity.user.UserBusinessCardActivity
import com.alteria.sq.moment.ui.fragment.MomentHomeFragment
import com.alteria.sq.service.ui.activity.ServantDetailsActivity
import com.alteria.sq.service.ui.fragment.ServiceFragment
import com.alteria.sq.user.ui.activity.ChangeTextActivity
import com.alteria.sq.user.ui.activity.FeedbackActivity
import com.alteria.sq.user.ui.activity.community.ApplyQzActivity
import com.alteria.sq.user.ui.activity.community.BindingCommunityActivity
import com.alteria.sq.user.ui.activity.community.PayQzOrderActivity
import com.alteria.sq.user.ui.fragment.MineFragment

/**
 * The route table that arouter-compiler would generate from @Route: each RouterPath with its target
 * page. ARouter finds generated tables by scanning the APK's dex files, which this host has not, so
 * they are registered before ARouter.init, with arouter-api's own group (its interceptor and
 * autowired services).
 */
object AppRouteTable {

    /**
     * route takes the group from path.split("/")[1]: "/mall/detail" splits into "", "mall" and
     * "detail", so its group is mall. A path without a leading slash would use its second segment
     * as the group, and a path with no slash throws when this object is first initialized.
     * Priority -1 and extra Int.MIN_VALUE are passed unchanged.
     */
    private val routes = listOf(
        route(RouteType.ACTIVITY, MainActivity::class.java, RouterPath.MAIN),
        route(RouteType.ACTIVITY, LoginActivity::class.java, RouterPath.Login.AT_LOGIN),
        route(RouteType.ACTIVITY, BindingMobileActivity::class.java, RouterPath.Login.BINDING_PHONE_NUMBER),
        route(RouteType.FRAGMENT, MineFragment::class.java, RouterPath.User.FG_MINE),
        route(RouteType.ACTIVITY, ChangeTextActivity::class.java, RouterPath.User.CHANGE_TEXT),
        route(RouteType.ACTIVITY, BindingCommunityActivity::class.java, RouterPath.User.BINDING_COMMUNITY),
        route(RouteType.ACTIVITY, FeedbackActivity::class.java, RouterPath.User.FEEDBACK),
        route(RouteType.ACTIVITY, ApplyQzActivity::class.java, RouterPath.User.APPLY_QZ),
        route(RouteType.ACTIVITY, PayQzOrderActivity::class.java, RouterPath.User.PAY_QZ_ORDER),
        route(RouteType.FRAGMENT, ConversationFragment::class.java, RouterPath.Chat.FG_CONVERSATION),
        route(RouteType.ACTIVITY, ChattingActivity::class.java, RouterPath.Chat.AT_CHATTING),
        route(RouteType.FRAGMENT, MallFragment::class.java, RouterPath.Mall.FG_MALL),
        route(RouteType.ACTIVITY, GoodDetailsActivity::class.java, RouterPath.Mall.GOOD_DETAILS),
        route(RouteType.ACTIVITY, MyOrderActivity::class.java, RouterPath.Mall.AT_MY_ORDER),
        route(RouteType.ACTIVITY, CouponDetailsActivity::class.java, RouterPath.Mall.COUPON_DETAILS),
        route(RouteType.ACTIVITY, OrderWriteOffActivity::class.java, RouterPath.Mall.ORDER_WRITE_OFF),
        route(RouteType.FRAGMENT, MomentHomeFragment::class.java, RouterPath.Moment.FG_MOMENT_HOME),
        route(RouteType.ACTIVITY, MomentCategoryActivity::class.java, RouterPath.Moment.MOMENT_CATEGORY),
        route(RouteType.ACTIVITY, UserBusinessCardActivity::class.java, RouterPath.Moment.USER_HOMEPAGE),
        route(RouteType.ACTIVITY, MyMomentActivity::class.java, RouterPath.Moment.MY_MOMENT),
        route(RouteType.ACTIVITY, MomentDetailsActivity::class.java, RouterPath.Moment.MOMENT_DETAILS),
        route(RouteType.ACTIVITY, CommunityMomentActivity::class.java, RouterPath.Moment.COMMUNITY_MOMENT_LIST),
        route(RouteType.FRAGMENT, ServiceFragment::class.java, RouterPath.Service.FG_SERVICE),
        route(RouteType.ACTIVITY, ServantDetailsActivity::class.java, RouterPath.Service.SERVANT_INFO),
        route(RouteType.ACTIVITY, ApplyAddFriendActivity::class.java, RouterPath.Friend.APPLY_ADD_FRIEND),
        route(RouteType.ACTIVITY, SettingRemarkActivity::class.java, RouterPath.Friend.SETTING_REMARK),
        route(RouteType.ACTIVITY, FriendListActivity::class.java, RouterPath.Friend.FRIEND_LIST)
    )

    // ARouter takes a group only when all its routes share the path's first segment
    private fun route(type: RouteType, target: Class<*>, path: String) =
        RouteMeta.build(type, target, path, path.split("/")[1], -1, Int.MIN_VALUE)

    /**
     * groupBy keeps groups in first-seen order and routes in list order within each group. Two
     * entries with the same path share a group, and the later one replaces the earlier one in the
     * atlas. Each group is registered under the same name its metas carry.
     */
    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        routes.groupBy { it.group }.forEach { (group, metas) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas -> metas.forEach { atlas[it.path] = it } })
        }
    }
}
