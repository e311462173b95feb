/*
 * Thin wrappers that pass each message to Android's Log at info, debug, error or warning level,
 * always under one shared tag.
 */
package com.alteria.sq.im.utils

import android.util.Log

object ImLog {

    private const val TAG = "IM-聊天"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }
}
