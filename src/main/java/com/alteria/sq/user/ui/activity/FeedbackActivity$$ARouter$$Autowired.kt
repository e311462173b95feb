package com.alteria.sq.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies launch extras into a FeedbackActivity. It reads "type" into mReportType and "id" into
 * mTargetId, and leaves each field at its current default when the extra is absent.
 */
class `FeedbackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FeedbackActivity
        substitute.mReportType = substitute.intent.getIntExtra("type", substitute.mReportType)
        // Null extras leave mTargetId unchanged.
        substitute.mTargetId = substitute.intent.extras
            ?.getString("id", substitute.mTargetId) ?: substitute.mTargetId
    }
}
