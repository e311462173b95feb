package com.alteria.sq.testing

import org.robolectric.shadows.ShadowLooper

/** Waits for work done on other threads (HTTP, IM) to reach the main thread. */
object Await {

    fun until(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
