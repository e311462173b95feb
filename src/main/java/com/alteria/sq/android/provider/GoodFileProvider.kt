package com.alteria.sq.android.provider

import androidx.core.content.FileProvider

/**
 * 重写FileProvider
 */
class GoodFileProvider: FileProvider() {
}
