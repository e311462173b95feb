/*
 * Checks phone strings against one pattern; null is rejected, and checkMobile trims surrounding
 * whitespace before checking.
 */
package com.alteria.sq.good.utils

/**
 * 手机号校验（中国大陆 11 位手机号：1 开头，第二位 3-9）
 */
object MobileUtils {
    private val MOBILE_REGEX = Regex("^1[3-9]\\d{9}$")

    fun isMobile(mobile: String?): Boolean = mobile != null && MOBILE_REGEX.matches(mobile)

    fun checkMobile(mobile: String?): Boolean = isMobile(mobile?.trim())
}
