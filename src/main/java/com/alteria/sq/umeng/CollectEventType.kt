/*
 * Enum constants each map an analytics event to the string key it reports.
 */
package com.alteria.sq.umeng

enum class CollectEventType (val key: String) {
    ANNOUNCEMENT_PRESS("announcement_press");
}
