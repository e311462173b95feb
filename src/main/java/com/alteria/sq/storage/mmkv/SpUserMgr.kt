/*
 * Keeps the logged-in user's profile, session values, search histories and settings in the default
 * MMKV instance, encrypted and opened in multi-process mode. initMMKV must run before use. mmkv
 * stays null until then, so every save is skipped and every getter returns its fallback value.
 * Each field is a save/get pair over one key from SpUserContact, and SpAppMgr reads getUserId to
 * build its per-user keys. clear removes every key in this instance at once, and it is the only
 * way here to erase fields whose save methods ignore null or empty input.
 */
package com.alteria.sq.storage.mmkv

import android.content.Context
import android.util.Log
import androidx.collection.ArraySet
import com.alteria.sq.storage.contact.SpUserContact
import com.alteria.sq.storage.contact.UserIdentity
import com.alteria.sq.storage.contact.UserRoles
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * Des: 用户信息数据本地存储
 */
class SpUserMgr private constructor() {
    //mmkv实例
    private var mmkv: MMKV? = null

    /**
     * 初始化mmkv
     */
    fun initMMKV(context: Context) {
        // Loads MMKV's native library through ReLinker. SpAppMgr.initMMKV makes the same call.
        MMKV.initialize(
            context,
            { libName -> ReLinker.loadLibrary(context, libName) },
            MMKVLogLevel.LevelInfo
        )

        // Uses the default instance rather than a named ID, so these keys never mix with
        // SpAppMgr's MMAP_ID instance.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, CRYPT_KEY)
    }

    /**
     * 保存用户Id
     */
    fun saveUserId(userId: String) {
        Log.d("mkkv", "存储   userId： $userId    ${mmkv == null}")
        mmkv?.encode(SpUserContact.USER_ID, userId)
        // Reads the value back right after writing so the log shows what storage now returns. It
        // stays empty while mmkv is null.
        Log.d("mkkv", "获取   userId：${getUserId()}")
    }

    /**
     * 获取用户Id
     */
    fun getUserId(): String {
        // An empty string means no user is stored. SpAppMgr then skips its per-user category keys.
        return mmkv?.decodeString(SpUserContact.USER_ID, "") ?: ""
    }

    /**
     * 保存用户token
     */
    fun saveToken(token: String) {
        mmkv?.encode(SpUserContact.TOKEN, token)
    }

    /**
     * 获取用户token
     */
    fun getToken(): String {
        return mmkv?.decodeString(SpUserContact.TOKEN, "") ?: ""
    }

    /**
     * 保存用户UserSig
     */
    fun saveUserSig(userSig: String) {
        Log.d("mkkv", "存储IM   userSig    ${mmkv == null}")
        mmkv?.encode(SpUserContact.USER_SIG, userSig)
    }

    /**
     * 获取用户UserSig
     */
    fun getUserSig(): String {
        return mmkv?.decodeString(SpUserContact.USER_SIG, "") ?: ""
    }

    /**
     * 保存用户昵称
     */
    fun saveNickname(nickname: String) {
        mmkv?.encode(SpUserContact.NICKNAME, nickname)
    }

    /**
     * 获取用户昵称
     */
    fun getNickname(): String {
        return mmkv?.decodeString(SpUserContact.NICKNAME, "") ?: ""
    }

    /**
     * 保存头像url
     */
    fun saveAvatarUrl(avatarUrl: String) {
        mmkv?.encode(SpUserContact.AVATAR_URL, avatarUrl)
    }

    /**
     * 获取头像url
     */
    fun getAvatarUrl(): String {
        return mmkv?.decodeString(SpUserContact.AVATAR_URL, "") ?: ""
    }

    /**
     * 保存用户签名
     */
    fun saveSignature(signature: String?) {
        // Null or empty input is ignored, so any earlier signature stays stored. The same holds
        // for saveMobile, saveCommunityName and saveCommunityId.
        if (signature.isNullOrEmpty()) return
        mmkv?.encode(SpUserContact.SIGNATURE, signature)
    }

    /**
     * 获取用户签名
     */
    fun getSignature(): String {
        return mmkv?.decodeString(SpUserContact.SIGNATURE, "") ?: ""
    }

    /**
     * 保存用户手机号
     */
    fun saveMobile(mobile: String?) {
        if (mobile.isNullOrEmpty()) return
        mmkv?.encode(SpUserContact.MOBILE, mobile)
    }

    /**
     * 获取用户手机号
     */
    fun getMobile(): String {
        return mmkv?.decodeString(SpUserContact.MOBILE, "") ?: ""
    }

    /**
     * 保存用户ID
     */
    fun saveQzUserId(qzUserId: String?) {
        // Unlike the other optional saves, null here is written as an empty string, which
        // overwrites the stored value.
        mmkv?.encode(SpUserContact.QZ_USER_ID, qzUserId ?: "")
    }

    /**
     * 获取用户ID
     */
    fun getQzUserId(): String {
        return mmkv?.decodeString(SpUserContact.QZ_USER_ID, "") ?: ""
    }

    /**
     * 保存用户性别
     */
    fun saveGender(gender: Int) {
        mmkv?.encode(SpUserContact.GENDER, gender)
    }

    /**
     * 获取用户性别
     */
    fun getGender(): Int {
        // Gender and age both fall back to 0 when never saved.
        return mmkv?.decodeInt(SpUserContact.GENDER, 0) ?: 0
    }

    /**
     * 保存用户年龄
     */
    fun saveAge(age: Int) {
        mmkv?.encode(SpUserContact.AGE, age)
    }

    /**
     * 获取用户年龄
     */
    fun getAge(): Int {
        return mmkv?.decodeInt(SpUserContact.AGE, 0) ?: 0
    }

    /**
     * 保存小区名称
     */
    fun saveCommunityName(communityName: String?) {
        if (communityName.isNullOrEmpty()) return
        mmkv?.encode(SpUserContact.COMMUNITY_NAME, communityName)
    }

    /**
     * 获取小区名
     */
    fun getCommunityName(): String {
        return mmkv?.decodeString(SpUserContact.COMMUNITY_NAME, "") ?: ""
    }

    /**
     * 保存小区ID
     */
    fun saveCommunityId(communityId: String?) {
        if (communityId.isNullOrEmpty()) return
        mmkv?.encode(SpUserContact.COMMUNITY_ID, communityId)
    }

    /**
     * 获取小区ID
     */
    fun getCommunityId(): String {
        return mmkv?.decodeString(SpUserContact.COMMUNITY_ID, "") ?: ""
    }

    /**
     * 保存用户身份
     */
    fun saveUserRole(userRole: Int) {
        mmkv?.encode(SpUserContact.USER_ROLE, userRole)
    }

    /**
     * 获取用户身份
     */
    fun getUserRole(): Int {
        // Falls back to UserRoles.USER, not UserRoles.DEFAULT, when no role has been saved.
        return mmkv?.decodeInt(SpUserContact.USER_ROLE, UserRoles.USER) ?: UserRoles.USER
    }

    /**
     * 保存当前: 房主、租户、群租
     */
    fun saveIdentity(identity: Int) {
        mmkv?.encode(SpUserContact.IDENTITY, identity)
    }

    /**
     * 获取当前: 房主、租户、群租
     */
    fun getIdentity(): Int {
        // Falls back to UserIdentity.HOUSE_OWNER when no identity has been saved.
        return mmkv?.decodeInt(SpUserContact.IDENTITY, UserIdentity.HOUSE_OWNER)
            ?: UserIdentity.HOUSE_OWNER
    }

    /**
     * 保存搜索历史记录
     */
    fun saveMomentHistory(keyword: String?) {
        if (keyword.isNullOrEmpty()) return
        // Rewrites the whole set each time. It loads the stored set, or a new empty ArraySet, adds
        // the keyword and encodes the set back. Because it is a set, saving "tea" twice keeps one
        // entry. The code puts no cap on the number of entries.
        val searchHistorySet: MutableSet<String> =
            mmkv?.decodeStringSet(SpUserContact.MOMENT_SEARCH_HISTORY) ?: ArraySet()
        searchHistorySet.add(keyword)
        mmkv?.encode(SpUserContact.MOMENT_SEARCH_HISTORY, searchHistorySet)
    }

    /**
     * 获取搜索历史
     */
    fun getMomentHistory(): Set<String> {
        val mutableSet = mmkv?.decodeStringSet(SpUserContact.MOMENT_SEARCH_HISTORY)
        return mutableSet ?: ArraySet()
    }

    /**
     * 清空历史记录
     */
    fun clearMomentHistory() {
        // Writes an empty set rather than removing the key, so getMomentHistory then returns an
        // empty set.
        mmkv?.encode(SpUserContact.MOMENT_SEARCH_HISTORY, ArraySet<String>())
    }


    /**
     * 保存搜索历史记录
     */
    fun saveOrderHistory(keyword: String?) {
        if (keyword.isNullOrEmpty()) return
        // Same read, add and write cycle as saveMomentHistory, but under the order-history key.
        val searchHistorySet: MutableSet<String> =
            mmkv?.decodeStringSet(SpUserContact.ORDER_SEARCH_HISTORY) ?: ArraySet()
        searchHistorySet.add(keyword)
        mmkv?.encode(SpUserContact.ORDER_SEARCH_HISTORY, searchHistorySet)
    }

    /**
     * 获取搜索历史
     */
    fun getOrderHistory(): Set<String> {
        val mutableSet = mmkv?.decodeStringSet(SpUserContact.ORDER_SEARCH_HISTORY)
        return mutableSet ?: ArraySet()
    }

    /**
     * 清空历史记录
     */
    fun clearOrderHistory() {
        mmkv?.encode(SpUserContact.ORDER_SEARCH_HISTORY, ArraySet<String>())
    }

    /**
     * 保存好友申请角标
     */
    fun saveFriendApplyCount(isApply: Boolean = true) {
        // Stores a boolean flag, not a count. Calling with no argument marks a pending friend
        // request, and false clears it.
        mmkv?.encode(SpUserContact.FRIEND_APPLY_MARK, isApply)
    }

    /**
     * 获取好友申请角标
     */
    fun isHasFriendApply(): Boolean {
        return mmkv?.decodeBool(SpUserContact.FRIEND_APPLY_MARK, false) ?: false
    }

    /**
     * 保存是否自动播放视频
     */
    fun saveAutoPlayVideo(isApply: Boolean) {
        mmkv?.encode(SpUserContact.IS_AUTO_PLAY_VIDEO, isApply)
    }

    /**
     * 获取是否保存自动播放视频
     */
    fun isAutoPlayVideo(): Boolean {
        return mmkv?.decodeBool(SpUserContact.IS_AUTO_PLAY_VIDEO, false) ?: false
    }

    /**
     * 清空
     */
    fun clear() {
        Log.d("mmkv", "清除用户数据")
        // Removes every key in the default instance, including both search histories and settings,
        // but leaves SpAppMgr's data.
        mmkv?.clearAll()
    }

    // Property forms of the getters above, for callers that read them as properties.
    val userId: String @JvmName("userId") get() = getUserId()
    val token: String @JvmName("token") get() = getToken()
    val nickname: String @JvmName("nickname") get() = getNickname()
    val avatarUrl: String @JvmName("avatarUrl") get() = getAvatarUrl()
    val mobile: String @JvmName("mobile") get() = getMobile()
    val qzUserId: String @JvmName("qzUserId") get() = getQzUserId()
    val gender: Int @JvmName("gender") get() = getGender()
    val age: Int @JvmName("age") get() = getAge()
    val communityName: String @JvmName("communityName") get() = getCommunityName()
    val communityId: String @JvmName("communityId") get() = getCommunityId()
    val userRole: Int @JvmName("userRole") get() = getUserRole()
    val identity: Int @JvmName("identity") get() = getIdentity()
    /**
     * Renamed to hasFriendApply because the default getter for a property named isHasFriendApply
     * is isHasFriendApply(), which clashes with the function of the same name. The other
     * properties are renamed for the same reason against their get functions.
     */
    val isHasFriendApply: Boolean @JvmName("hasFriendApply") get() = isHasFriendApply()
    val isAutoPlayVideo: Boolean @JvmName("autoPlayVideo") get() = isAutoPlayVideo()

    companion object {
        //加密密钥
        private const val CRYPT_KEY = "MMKV_CRYPT_KEY_PLACEHOLDER"
        private var mInstance: SpUserMgr? = null
        val instance: SpUserMgr
            @JvmName("instance") get() {
                if (mInstance == null) {
                    synchronized(SpUserMgr::class.java) {
                        if (mInstance == null) {
                            mInstance = SpUserMgr()
                        }
                    }
                }
                // The second null check inside the lock keeps threads that both saw null from
                // creating two instances.
                return mInstance!!
            }

        // The instance getter carries @JvmName so it does not clash with this method.
        fun getInstance() = instance
    }
}
