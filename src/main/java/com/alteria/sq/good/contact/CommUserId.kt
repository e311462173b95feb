/*
 * Holds the fixed user id string of the official account.
 */
package com.alteria.sq.good.contact

object CommUserId {

    /**
     * 官方用户id
     */
    const val GF = "d21c853d703349a18a2b72a4d0372346"

}
