/*
 * Fills the activity's mUserId from the launching intent's extras under the key user_id.
 */
package com.alteria.sq.friend.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyAddFriendActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ApplyAddFriendActivity
    // getString with a default returns the current value when the key is absent, and the elvis
    // keeps it when there are no extras at all, so the activity's own default survives.
    substitute.mUserId = substitute.intent.extras?.getString("user_id", substitute.mUserId)
            ?: substitute.mUserId
    if (substitute.mUserId == null) {
      Log.e("ARouter::", "The field 'mUserId' is null, in class '" + ApplyAddFriendActivity::class.java.name + "!")
    }
  }
}
