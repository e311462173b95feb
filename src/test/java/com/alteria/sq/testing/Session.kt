package com.alteria.sq.testing

import backend.Backend
import backend.Store
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alteria.sq.good.base.BaseApplication
import com.alteria.sq.im.interfaces.IMLoginCallback
import com.alteria.sq.im.tim.TimManager
import com.alteria.sq.network.HttpManager
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.tencent.imsdk.v2.ImServer
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * A logged-in user with a bound current community, as the app has it after a login (agreement accepted,
 * profile + token + userSig stored as the login presenters store them, token header set, IM logged in).
 * The backend user is made in the stand-in's Store directly.
 */
object Session {

    private var numbers = 0

    /** A new backend user bound to [community] ("" for none; a leader of a new community of their own when [leader]). */
    fun user(nickname: String = "用户", community: String = "c1", leader: Boolean = false): Store.User = synchronized(Store::class.java) {
        Backend.start()
        val user = Store.newUser()
        user.mobile = "139%08d".format((System.nanoTime() + ++numbers) % 100_000_000)
        user.nickname = nickname
        user.gender = 1
        user.age = 30
        user.identity = 1
        user.communityId = if (leader) Store.addCommunity("$nickname 的小区", user.id).getString("id") else community
        if (leader) user.role = 3
        if (user.communityId.isNotEmpty()) user.communities.add(user.communityId)
        Store.newToken(user)
        ImServer.setUserProfile(user.id, user.nickname, user.avatar, user.role)
        user
    }

    /** The app as after the first launch's agreement (HTTP and IM set up), pointed at the backend stand-in. */
    fun agreed() {
        Backend.start()
        if (SpAppMgr.getInstance().isShowAgreement()) {
            SpAppMgr.getInstance().showAgreement()
            (RuntimeEnvironment.getApplication() as BaseApplication).manualInit()
        }
    }

    /** Logs [user] (by default a new one) in on this device; returns it. */
    fun login(user: Store.User = user()): Store.User {
        agreed()
        SpUserMgr.getInstance().run {
            saveQzUserId(Store.leaderOf(user.communityId))
            saveNickname(user.nickname)
            saveAvatarUrl(user.avatar)
            saveAge(user.age)
            saveGender(user.gender)
            saveMobile(if (user.mobile.isEmpty()) "" else user.mobile.take(3) + "****" + user.mobile.takeLast(4))
            saveUserRole(user.role)
            saveIdentity(user.identity)
            saveCommunityId(user.communityId)
            saveCommunityName(Store.community(user.communityId)?.getString("name") ?: "")
        }
        HttpManager.getInstance().setUserHttpToken(user.token)
        var error: String? = null
        TimManager.getInstance().loginIm(user.id, user.userSig, object : IMLoginCallback() {
            override fun onSuccess() {
                SpUserMgr.getInstance().run {
                    saveUserId(user.id)
                    saveToken(user.token)
                    saveUserSig(user.userSig)
                }
            }

            override fun onError(code: Int, desc: String?) {
                error = "IM login failed: $code $desc"
            }
        })
        error?.let { throw AssertionError(it) }
        return user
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
}
