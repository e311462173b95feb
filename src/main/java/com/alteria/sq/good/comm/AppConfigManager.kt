/*
 * Holds one process-wide AppConfigManager, created lazily with double-checked locking, whose
 * mutable appUpdateType field is shared by every caller of getInstance.
 */
package com.alteria.sq.good.comm

class AppConfigManager {

    companion object {
        const val APP_USER = 1
        const val APP_BUSINESS = 2

        private var mInstance: AppConfigManager? = null

        fun getInstance(): AppConfigManager {
            if (mInstance == null) {
                synchronized(AppConfigManager::class.java) {
                    if (mInstance == null) {
                        mInstance = AppConfigManager()
                    }
                }
            }
            return mInstance!!
        }
    }

    var appUpdateType = 0
}
