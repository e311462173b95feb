/*
 * Application subclass that adds nothing and takes all its behavior from BaseApplication.
 */
package com.alteria.sq.login.debug

import com.alteria.sq.good.base.BaseApplication

class DebugApplication : BaseApplication() {
}
