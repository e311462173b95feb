/*
 * Listener error codes for a null or failed upload token request.
 */
package com.alteria.sq.good.qn

object QnErrorCode {
    const val TOKEN_NULL = 7001
    const val TOKEN_EXCEPTION = 7002
}
