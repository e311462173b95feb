package com.alteria.sq.user.qz

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alteria.sq.testing.Session
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.net.HttpURLConnection
import java.net.URL

/** Steps shared by the leader tests. */
object Leader {

    /** A logged-in leader of c5, the community whose earnings seed.json holds: 72.50 in all, 10.30 of it yesterday. */
    fun login(nickname: String = "团长"): Store.User {
        val user = Session.user(nickname, community = "c5")
        synchronized(Store::class.java) {
            Store.community("c5")!!["leader"] = user.id
            user.role = 3
        }
        return Session.login(user)
    }

    /** What the app would send to the stand-in as [user]; the answer. */
    fun call(user: Store.User, path: String, data: Map<String, Any>): JSONObject {
        val http = URL(Backend.start() + "/api/" + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", user.token)
        http.outputStream.use { it.write(JSON.toJSONString(mapOf("data" to data)).toByteArray()) }
        return JSON.parseObject(http.inputStream.readBytes().toString(Charsets.UTF_8))
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The texts of each row of a list, laid out. */
    fun rows(rv: RecyclerView): List<List<String>> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
    }

    /** A tap a person makes (seconds after the last one: the app ignores taps within 1.2 s). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Pulls a list down to refresh it, or up to load more. */
    fun pull(layout: RefreshLayout, loadMore: Boolean = false) {
        if (loadMore) layout.autoLoadMore() else layout.autoRefresh()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
