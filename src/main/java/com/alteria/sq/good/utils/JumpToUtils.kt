/*
 * Gathers the app's navigation shortcuts. Most methods build an ARouter path with string or int
 * extras. The chat entry points go through one private toChat that fixes the session type: 1 for
 * single chat, 2 for group. jumpTo starts an Activity with an optional Bundle. callPhone opens the
 * dialer after checking or requesting CALL_PHONE.
 */
package com.alteria.sq.good.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.manager.ShareManager
import com.hjq.permissions.XXPermissions

object JumpToUtils {

    fun report(type: Int, id: String) {
        ARouter.getInstance().build("/user/feedback")
            .withInt("type", type)
            .withString("id", id)
            .navigation()
    }

    /**
     * userRole defaults to 1 here, while toChat defaults to 0, so group chats always send role 0.
     */
    fun toSingleChat(friendId: String?, userName: String, userRole: Int = 1) {
        toChat(friendId, userName, 1, userRole)
    }

    fun toGroupChat(friendId: String?, userName: String) {
        toChat(friendId, userName, 2)
    }

    private fun toChat(chatId: String?, userName: String, sessionType: Int, userRole: Int = 0) {
        // A null or empty id returns at once, so no chat screen opens.
        if (chatId.isNullOrEmpty()) {
            return
        }
        ARouter.getInstance().build("/chat/chattingAt")
            .withString("chatting_id", chatId)
            .withString("chatting_name", userName)
            .withInt("chatting_type", sessionType)
            .withInt("user_roles", userRole)
            .navigation()
    }

    fun applyAddFriend(friendId: String) {
        ARouter.getInstance().build("/friend/applyAddFriend")
            .withString("user_id", friendId)
            .navigation()
    }

    fun toUserHomepage(userId: String, isFriend: Boolean = false) {
        ARouter.getInstance().build("/moment/userHomepage")
            .withString("user_id", userId)
            .navigation()
    }

    fun toMomentDetails(momentId: String) {
        ARouter.getInstance().build("/moment/momentDetails")
            .withString("moment_id", momentId)
            .navigation()
    }

    /**
     * 分享动态: opens the share popup on the current page. The shared card is the fixed
     * mini-program page of SharePop, so the moment id is not part of it.
     */
    fun shareMoment(momentId: String) {
        // If no Activity is current, the let block is skipped and no popup appears.
        ActivityManager.INSTANCE.currentActivity()?.let { ShareManager.getInstance().showShare(it) }
    }

    /**
     * 通用activity跳转
     *
     * @param context
     * @param cls
     */
    fun jumpTo(context: Context, cls: Class<*>) {
        // Delegates with a null bundle, so the intent gets no extra.
        jumpTo(context, cls, null)
    }

    /**
     * 通用activity跳转
     *
     * @param context
     * @param cls
     * @param bundle  数据传递
     */
    fun jumpTo(context: Context, cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(context, cls)
        if (bundle != null) {
            // The Bundle is nested under the "bundle" key, so the target Activity must read it
            // with getBundleExtra("bundle"), not from the intent's top-level extras.
            intent.putExtra("bundle", bundle)
        }
        context.startActivity(intent)
    }

    /**
     * 拨打电话
     * @param phoneNumber
     */
    fun callPhone(context: Context, phoneNumber: String) {
        if (XXPermissions.isGranted(context, "android.permission.CALL_PHONE")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            // NEW_TASK lets the dialer start from a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            // The callback runs only after the user answers the system permission dialog.
            XXPermissions.with(context)
                .permission("android.permission.CALL_PHONE")
                .request { permissions, allGranted ->
                    if (allGranted) {
                        // The same dial intent is rebuilt here once the grant arrives.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } else {
                        // On any denial, the app's permission settings page opens so the user can
                        // grant it by hand.
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
        }
    }

}
