/*
 * Holds the key names under which SpAppMgr stores app-wide flags.
 */
package com.alteria.sq.storage.contact

object SpAppContact {
    const val SHOW_AGREEMENT = "show_agreement"
    const val APP_LATEST_VERSION_NAME = "app_latest_version_name"
}
