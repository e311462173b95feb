/*
 * Receives Meizu Flyme push callbacks, but acts only on a successful registration; the unregister,
 * switch, tag and alias status callbacks do nothing. A result code of "200" logs the push ID and
 * hands it to IMManager together with a fixed number.
 */
package com.alteria.sq.im.push

import android.content.Context
import android.util.Log
import com.alteria.sq.im.IMManager
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

/**
 *     flyme 推送
 */
class MeiZuPushReceiver: MzPushMessageReceiver() {
    override fun onRegisterStatus(contex: Context?, registerStatus: RegisterStatus?) {
        registerStatus?.let {
            // The code is compared as a string. A null status skips everything, and any other code
            // leaves IMManager untouched.
            if ("200" == registerStatus.code) {
                Log.d("推送", " 获取魅族  pushToken：  ${registerStatus.pushId}  ")
                IMManager.instance.setTimPushInfo(17920L, it.pushId)
            }
        }
    }

    override fun onUnRegisterStatus(contex: Context?, unRegisterStatus: UnRegisterStatus?) {

    }

    override fun onPushStatus(contex: Context?, pushSwitchStatus: PushSwitchStatus?) {

    }

    override fun onSubTagsStatus(contex: Context?, subTagsStatus: SubTagsStatus?) {

    }

    override fun onSubAliasStatus(contex: Context?, subAliasStatus: SubAliasStatus?) {

    }
}
