package com.alteria.sq.mall

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import backend.MallApi
import backend.Store
import com.alteria.sq.android.wxapi.WXPayEntryActivity
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.alteria.sq.testing.Windows
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.youth.banner.Banner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Small steps of the mall tests; the banner tap and WeChat's answer also serve the banner and WeChat pay tests. */
object Shop {

    /** Waits until the app has the answer it waits for (its loading dialog is gone). */
    fun answered() = Await.until("the answer") { ShadowDialog.getLatestDialog()?.isShowing != true }

    /** Taps the banner's current page. */
    fun tapBanner(banner: Banner<*, *>) {
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        Windows.rowViews(pages)
        pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
    }

    /** An order [user] places as the app does (shopping/createOrders), paid when [paid]; its number. */
    fun order(user: Store.User, goodsType: Int, goodsId: String, skuId: String = "", paid: Boolean = true): String {
        val data = mapOf("goodsId" to goodsId, "skuId" to skuId, "goodsType" to goodsType, "payType" to 1, "isIntegral" to 0,
            "count" to 1, "phone" to "13800138000", "consignee" to user.nickname)
        val answer = Session.call(user, "shopping/createOrders", data)
        val orderNum = answer.getJSONObject("data")?.getString("orderNum") ?: throw AssertionError("no order: $answer")
        if (paid) MallApi.paid(orderNum)
        return orderNum
    }

    /** What WeChat sends back to the app's WXPayEntryActivity after a pay request (or another [response]). */
    fun weChatAnswer(response: BaseResp): Intent {
        val bundle = Bundle().also { response.toBundle(it) }
        val content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(bundle)
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            .putExtra(ConstantsAPI.CONTENT, content)
            .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
            .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
            // the checksum WeChat signs its answer with, made by the SDK's own routine
            .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
    }
}
