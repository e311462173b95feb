/*
 * Treats a page as the last one when it is empty or shorter than pageSize: 15 of 20 is last.
 */
package com.alteria.sq.good.ext

/**
 * 是否没有更多数据
 * @return Boolean
 */
fun <T : List<*>> T.isNoMoreData(pageSize: Int = 20): Boolean {
    return isEmpty() || size < pageSize
}
