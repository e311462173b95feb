/*
 * Bridges Tencent IM friendship notifications onto EventBus events. A lazily created shared
 * instance registers one V2TIMFriendshipListener with the SDK friendship manager in initFriend, so
 * nothing arrives until initFriend has run. Received friend applications update a stored count and
 * post a sticky event, while friend additions, deletions and profile changes post one event per
 * user ID. Blacklist callbacks and application deletions produce no events.
 */
package com.alteria.sq.im.tim

import android.util.Log
import com.alteria.sq.eventbus.friend.FriendApplyEvent
import com.alteria.sq.eventbus.friend.FriendShipEvent
import com.alteria.sq.eventbus.user.FriendProfileUpdateEvent
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import org.greenrobot.eventbus.EventBus

/**
 * IM好友管理类
 * 管理 好友申请 添加 删除 拉黑 等操作
 */

class ImFriendManager {
    companion object {
        private var mInstance: ImFriendManager? = null

        /**
         * This is double-checked lazy creation. The unsynchronized check skips locking once the
         * instance exists, and the inner check stops two threads that both saw null from each
         * creating one.
         */
        val instance: ImFriendManager
            get() {
                if (null == mInstance) {
                    synchronized(ImFriendManager::class.java) {
                        if (null == mInstance) {
                            mInstance = ImFriendManager()
                        }
                    }
                }
                return mInstance!!
            }
    }


    fun initFriend(){
        V2TIMManager.getFriendshipManager().setFriendListener(
            object : V2TIMFriendshipListener() {
                override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>) {
                    // Only type 1 applications, the received ones, count. For three received
                    // applications, the count save and the sticky post each run three times.
                    // Sticky posting lets subscribers registered later still get the latest
                    // FriendApplyEvent.
                    applicationList.forEach {
                        // 类型 1：收到的好友申请
                        if(it.type == 1) {
                            SpUserMgr.getInstance().saveFriendApplyCount()
                            EventBus.getDefault().postSticky(FriendApplyEvent())
                        }
                    }
                    Log.d("腾讯IM", "FriendListener    => onFriendApplicationListAdded 好友申请新: ${applicationList.size}")
                }

                override fun onFriendApplicationListDeleted(userIDList: MutableList<String>) {
                    Log.d("腾讯IM", "FriendListener    => onFriendApplicationListDeleted 好友申请删除通知: ${userIDList.size}")
                }

                override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
                    users?.forEach { info ->
                        EventBus.getDefault().post(FriendShipEvent(info.userID))
                    }
                    Log.d("腾讯IM", "FriendListener    => onFriendListAdded 好友新增通知: ${users?.size}")
                }

                // Deletions post the same FriendShipEvent type as additions, so subscribers see
                // only the user ID, not which change happened.
                override fun onFriendListDeleted(userList: MutableList<String>?) {
                    userList?.forEach {
                        EventBus.getDefault().post(FriendShipEvent(it))
                    }
                    Log.d("腾讯IM", "FriendListener    => onFriendListAdded 好友删除通知: ${userList?.size}")
                }

                override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
                    infoList?.forEach {
                        EventBus.getDefault().post(FriendProfileUpdateEvent(it.userID))
                        Log.d("腾讯IM", "好友资料更新通知: userID:  ${it.userID}  nickName:  ${it.userProfile.nickName}")
                    }
                }

                override fun onBlackListAdd(infoList: MutableList<V2TIMFriendInfo>?) {
                }

                override fun onBlackListDeleted(userList: MutableList<String>?) {
                }
            }

        )
    }

}
