/*
 * Copies launch values from the activity's intent extras into the public fields of a
 * ChattingActivity when inject is called. Each field keeps its current value if its extra is
 * absent, and the string fields also keep it when extras is null. Either string field left null
 * logs an error.
 */
package com.alteria.sq.chat.ui.activity

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChattingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChattingActivity
        substitute.mChatId =
            substitute.intent.extras?.getString("chatting_id", substitute.mChatId)
                ?: substitute.mChatId

        if (substitute.mChatId == null) {
            Log.e(
                "ARouter::",
                "The field 'mChatId' is null, in class '" + ChattingActivity::class.java.name + "!"
            )
        }

        substitute.mChatType = substitute.intent.getIntExtra(
            "chatting_type",
            substitute.mChatType
        )


        substitute.mChatName =
            substitute.intent.extras?.getString("chatting_name", substitute.mChatName)
                ?: substitute.mChatName

        if (substitute.mChatName == null) {
            Log.e(
                "ARouter::",
                "The field 'mChatName' is null, in class '" + ChattingActivity::class.java.name + "!"
            )
        }

        // mUserRole stays -1 unless user_roles is supplied, and getUserInfo in ChattingActivity
        // checks friendship only while it is still -1.
        substitute.mUserRole = substitute.intent.getIntExtra(
            "user_roles",
            substitute.mUserRole
        )


    }
}
