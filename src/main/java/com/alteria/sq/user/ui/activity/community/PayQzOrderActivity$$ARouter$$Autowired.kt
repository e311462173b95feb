/*
 * Fills three fields of a PayQzOrderActivity from its launch intent. The community ID, order
 * number and amount are read under the keys community_id, order_no and qz_price, and an error is
 * logged for each field that ends up null.
 */
package com.alteria.sq.user.ui.activity.community

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayQzOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as PayQzOrderActivity
        // If the intent has no extras, or nothing under the key, the field keeps its current
        // value, so mPayAmount stays "0.00" unless qz_price was passed.
        target.mCommunityId = target.intent.extras?.getString(
            "community_id",
            target.mCommunityId
        ) ?: target.mCommunityId
        if (null == target.mCommunityId) {
            Log.e("ARouter::", "The field 'mCommunityId' is null, in class '" + PayQzOrderActivity::class.java.name + "!")
        }
        target.mOrderNo = target.intent.extras?.getString(
            "order_no",
            target.mOrderNo
        ) ?: target.mOrderNo
        if (null == target.mOrderNo) {
            Log.e("ARouter::", "The field 'mOrderNo' is null, in class '" + PayQzOrderActivity::class.java.name + "!")
        }
        target.mPayAmount = target.intent.extras?.getString(
            "qz_price",
            target.mPayAmount
        ) ?: target.mPayAmount
        if (null == target.mPayAmount) {
            Log.e("ARouter::", "The field 'mPayAmount' is null, in class '" + PayQzOrderActivity::class.java.name + "!")
        }
    }
}
