/*
 * Copies the "user_id" and "remark" extras from the launching intent into a
 * SettingRemarkActivity's fields. A field keeps its current value when the intent has no extras,
 * when the key is missing, or when the key is mapped to null.
 */
package com.alteria.sq.friend.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SettingRemarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any object other than a
        // SettingRemarkActivity.
        val substitute = target as SettingRemarkActivity
        substitute.mUserId = if (null == substitute.intent.extras)
            substitute.mUserId
        else
            substitute.intent.extras!!.getString("user_id", substitute.mUserId)
        if (null == substitute.mUserId) {
            Log.e(
                "ARouter::",
                "The field 'mUserId' is null, in class '" + SettingRemarkActivity::class.java.name + "!"
            )
        }
        // The remark is optional, so no log is written when it stays null.
        substitute.mRemark = if (null == substitute.intent.extras)
            substitute.mRemark
        else
            substitute.intent.extras!!.getString("remark", substitute.mRemark)
    }
}
