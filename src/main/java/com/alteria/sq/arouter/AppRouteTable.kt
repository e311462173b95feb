package com.alteria.sq.arouter

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The route table that arouter-compiler would generate from @Route: each RouterPath with its target
 * page. Registered once, when ARouter is initialised.
 */
class AppRouteTable : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        activity(atlas, RouterPath.Login.AT_LOGIN, "com.alteria.sq.login.ui.activity.LoginActivity")
        activity(atlas, RouterPath.User.CHANGE_TEXT, "com.alteria.sq.user.ui.activity.ChangeTextActivity")
        activity(atlas, RouterPath.User.FEEDBACK, "com.alteria.sq.user.ui.activity.FeedbackActivity")
        activity(atlas, RouterPath.User.APPLY_QZ, "com.alteria.sq.user.ui.activity.community.ApplyQzActivity")
        activity(atlas, RouterPath.User.PAY_QZ_ORDER, "com.alteria.sq.user.ui.activity.community.PayQzOrderActivity")
        activity(atlas, RouterPath.Chat.AT_CHATTING, "com.alteria.sq.chat.ui.activity.ChattingActivity")
        activity(atlas, RouterPath.Mall.ORDER_WRITE_OFF, "com.alteria.sq.mall.ui.activity.order.OrderWriteOffActivity")
        activity(atlas, RouterPath.Moment.MOMENT_CATEGORY, "com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity")
        activity(atlas, RouterPath.Moment.MY_MOMENT, "com.alteria.sq.moment.ui.activity.moment.MyMomentActivity")
        activity(atlas, RouterPath.Moment.MOMENT_DETAILS, "com.alteria.sq.moment.ui.activity.moment.MomentDetailsActivity")
        activity(atlas, RouterPath.Moment.COMMUNITY_MOMENT_LIST, "com.alteria.sq.moment.ui.activity.moment.CommunityMomentActivity")
        activity(atlas, RouterPath.Friend.APPLY_ADD_FRIEND, "com.alteria.sq.friend.ui.activity.ApplyAddFriendActivity")
        activity(atlas, RouterPath.Friend.SETTING_REMARK, "com.alteria.sq.friend.ui.activity.SettingRemarkActivity")
        activity(atlas, RouterPath.Friend.FRIEND_LIST, "com.alteria.sq.friend.ui.activity.FriendListActivity")
        fragment(atlas, RouterPath.User.FG_MINE, "com.alteria.sq.user.ui.fragment.MineFragment")
        fragment(atlas, RouterPath.Chat.FG_CONVERSATION, "com.alteria.sq.chat.ui.fragment.ConversationFragment")
        fragment(atlas, RouterPath.Mall.FG_MALL, "com.alteria.sq.mall.ui.fragment.MallFragment")
        fragment(atlas, RouterPath.Moment.FG_MOMENT_HOME, "com.alteria.sq.moment.ui.fragment.MomentHomeFragment")
        fragment(atlas, RouterPath.Service.FG_SERVICE, "com.alteria.sq.service.ui.fragment.ServiceFragment")
    }

    private fun activity(atlas: MutableMap<String, RouteMeta>, path: String, target: String) =
        add(atlas, RouteType.ACTIVITY, path, target)

    private fun fragment(atlas: MutableMap<String, RouteMeta>, path: String, target: String) =
        add(atlas, RouteType.FRAGMENT, path, target)

    // Targets are named, not referenced, so that a page left out of the build leaves only its route unresolved.
    private fun add(atlas: MutableMap<String, RouteMeta>, type: RouteType, path: String, target: String) {
        val cls = try { Class.forName(target) } catch (e: ClassNotFoundException) { return }
        atlas[path] = RouteMeta.build(type, cls, path, path.split("/")[1], -1, Int.MIN_VALUE)
    }
}
