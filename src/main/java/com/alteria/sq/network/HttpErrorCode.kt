/*
 * Named integer result codes, with 0 for success and the others for error cases.
 */
package com.alteria.sq.network

object HttpErrorCode {

    const val SUCCESS = 0

    const val EXCEPTION = 1001

    const val MOBILE_AUTH_ERROR = 1014

    const val MOBILE_HAS_BINDING = 1015

}
