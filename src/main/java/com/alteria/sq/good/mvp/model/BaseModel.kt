/*
 * Prefixes cache keys with the user id: user 42, url "/list" give "42_/list".
 */
package com.alteria.sq.good.mvp.model

import com.alteria.sq.storage.mmkv.SpUserMgr

open class BaseModel : IBaseModel {

    /**
     * 为缓存 Key 加上用户标识
     */
    fun getUserCacheKey(url: String): String {
        return "${SpUserMgr.getInstance().userId}_$url"
    }
}
