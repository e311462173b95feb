/*
 * Debug application that sets the HTTP user token at startup.
 */
package com.alteria.sq.moment.debug

import com.alteria.sq.good.base.BaseApplication
import com.alteria.sq.network.HttpManager

class DebugApplication : BaseApplication() {
    override fun onCreate() {
        // Runs before super.onCreate(), so the token is already set when BaseApplication's startup
        // runs.
        HttpManager.instance.setUserHttpToken("YOUR_USER_HTTP_TOKEN")

        super.onCreate()
    }
}
