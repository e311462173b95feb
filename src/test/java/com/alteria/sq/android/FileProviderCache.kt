package com.alteria.sq.android

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots for the whole process, but Robolectric gives every test
 * new cache folders: tests that share files through the provider forget the roots of earlier tests.
 */
object FileProviderCache {
    fun clear() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
