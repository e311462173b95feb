package com.alteria.sq.good.ext

import android.view.View
import android.widget.EditText

/**
 * The same values in the other call form: getStr() as the property str, and the extension
 * properties lastClickTime / lastItemClickTime as get/set functions (kept in this file, since in
 * the files of the properties they would clash with the property accessors on the JVM).
 */
val <T : EditText> T.str: String get() = getStr()

fun <V : View> V.getLastClickTime(): Long = lastClickTime

fun <V : View> V.setLastClickTime(time: Long) { lastClickTime = time }

fun <V : View> V.getLastItemClickTime(): Long = lastItemClickTime

fun <V : View> V.setLastItemClickTime(time: Long) { lastItemClickTime = time }
