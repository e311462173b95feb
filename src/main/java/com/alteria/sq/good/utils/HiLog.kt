/*
 * Wraps the Orhanobut Logger in static calls. initLogger must run once before the others to
 * register a pretty-printing Android adapter. Every call after that reaches Logcat only while
 * AppGlobals reports debug mode. The error overloads build the message from a numeric code, its
 * description and an optional tag.
 */
package com.alteria.sq.good.utils

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * 自定义日志工具类
 */
class HiLog {

    companion object {

        /**
         * 初始化
         */
        fun initLogger() {
            // Thread info is hidden and one method line is printed, with an offset of 1 skipping
            // one extra stack frame.
            var formatStrategy = PrettyFormatStrategy
                .newBuilder()
                .tag("good：")
                .showThreadInfo(false)
                .methodCount(1)
                .methodOffset(1)
                .build()
            // Logger asks isLoggable on each log call, so the debug flag is read at log time.
            // Calling initLogger twice would add a second adapter and print every line twice.
            Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return AppGlobals.getInstance().isDebug()
                }
            })
        }

        fun i(msg: String, vararg args: Any?) {
            Logger.i(msg, *args)
        }

        fun d(msg: String, vararg args: Any?) {
            Logger.d(msg, *args)
        }

        fun w(msg: String, vararg args: Any?) {
            Logger.w(msg, *args)
        }

        fun e(msg: String, vararg args: Any?) {
            Logger.e(msg, *args)
        }

        fun json(msg: String) {
            Logger.json(msg)
        }

        fun error(code: Int, desc: String?, vararg args: Any?) {
            // Example: error(404, "not found") logs "404    desc: not found".
            Logger.e("$code    desc: $desc", *args)
        }

        fun error(tag: String?, code: Int, desc: String?, vararg args: Any?) {
            // A null or empty tag falls back to the untagged format used by the overload above.
            if (!tag.isNullOrEmpty()) {
                Logger.e("$tag  ->  $code    desc: $desc", *args)
            } else {
                Logger.e("$code    desc: $desc", *args)
            }
        }
    }
}
