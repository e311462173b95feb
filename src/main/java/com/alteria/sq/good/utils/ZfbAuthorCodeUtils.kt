/*
 * Pulls one field out of an ampersand-separated key=value result string by scanning the pairs in
 * order.
 */
package com.alteria.sq.good.utils

/**
 * 支付宝授权结果解析
 */
object ZfbAuthorCodeUtils {

    /**
     * 从授权结果（如 success=true&auth_code=xxx&result_code=200&user_id=xxx）中取 auth_code，没有时返回空串
     */
    fun zfbAuthorCode(result: String): String {
        result.split("&").forEach {
            val pair = it.split("=", limit = 2)
            // Splitting with limit 2 keeps any '=' inside the value; the first auth_code pair
            // wins, trimmed and stripped of quotes, so auth_code="ab" gives ab.
            if (pair.size == 2 && pair[0].trim() == "auth_code") return pair[1].trim().trim('"')
        }
        return ""
    }
}
