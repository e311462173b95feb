package com.alteria.sq.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.MallApi
import backend.Store
import com.alibaba.fastjson.JSON
import com.alteria.sq.android.wxapi.WXPayEntryActivity
import com.alteria.sq.chat.Chats
import com.alteria.sq.main.ui.activity.MainActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.youth.banner.Banner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Small steps shared by the mall tests. */
object Shop {

    /** The main screen, on its tab [tab] (0 community … 4 mine). */
    fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(com.alteria.sq.main.R.id.main_llCommunity, com.alteria.sq.main.R.id.main_llCoupon,
            com.alteria.sq.main.R.id.main_llService, com.alteria.sq.main.R.id.main_llChat, com.alteria.sq.main.R.id.main_llUser)
        tap(main.findViewById(tabs[tab]))
        return main
    }

    /** A tap, a while after the last one (the app ignores taps on a view within a second of the previous). */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.performClick()
    }

    /** Waits until the app has the answer it waits for (its loading dialog is gone). */
    fun answered() = com.alteria.sq.testing.Await.until("the answer") { ShadowDialog.getLatestDialog()?.isShowing != true }

    /** The row of a list that shows [text] (waiting for it). */
    fun row(rv: RecyclerView, text: String): View {
        var row: View? = null
        com.alteria.sq.testing.Await.until("a row showing $text") {
            row = Chats.rows(rv).firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The root views of every window on screen (activities, dialogs and popups), the newest last. */
    private fun windows(): List<View> {
        ShadowLooper.idleMainLooper()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    /** The texts of every window on screen. */
    fun windowTexts(): List<String> = windows().flatMap { texts(it) }


    /** A shown view of the newest window that has it, e.g. in a popup (whose root hides its views from findViewById). */
    fun windowView(id: Int): View = windows().reversed().firstNotNullOf { find(it, id) }

    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    /** Taps the banner's current page. */
    fun tapBanner(banner: Banner<*, *>) {
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        Chats.rows(pages)
        pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
    }

    /** An order [user] places as the app does (shopping/createOrders), paid when [paid]; its number. */
    fun order(user: Store.User, goodsType: Int, goodsId: String, skuId: String = "", paid: Boolean = true): String {
        val data = mapOf("goodsId" to goodsId, "skuId" to skuId, "goodsType" to goodsType, "payType" to 1, "isIntegral" to 0,
            "count" to 1, "phone" to "13800138000", "consignee" to user.nickname)
        val http = URL(Backend.start() + "/api/shopping/createOrders").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", user.token)
        http.outputStream.use { it.write(JSON.toJSONString(mapOf("data" to data)).toByteArray()) }
        val answer = JSON.parseObject(http.inputStream.readBytes().toString(Charsets.UTF_8))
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
