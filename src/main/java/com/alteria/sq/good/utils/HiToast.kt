/*
 * Shows styled Toasty toasts of four kinds: success, warning, error and info. Each kind takes
 * either a message string or a string resource id. Every call builds and shows a new toast at
 * once.
 */
package com.alteria.sq.good.utils

import android.content.Context
import es.dmoral.toasty.Toasty

/**
 * Toasty 吐司
 */
object HiToast {

    fun success(context: Context, msg: String) {
        Toasty.success(context, msg).show()
    }

    fun success(context: Context, resource: Int) {
        // The Int overload takes a string resource id, which Toasty resolves through the given
        // context.
        Toasty.success(context, resource).show()
    }

    fun waring(context: Context, msg: String) {
        Toasty.warning(context, msg).show()
    }

    fun waring(context: Context, resource: Int) {
        Toasty.warning(context, resource).show()
    }

    fun error(context: Context, msg: String) {
        Toasty.error(context, msg).show()
    }

    fun error(context: Context, resource: Int) {
        Toasty.error(context, resource).show()
    }

    fun info(context: Context, msg: String) {
        Toasty.info(context, msg).show()
    }

    fun info(context: Context, resource: Int) {
        Toasty.info(context, resource).show()
    }
}
