/*
 * Gson-mapped service entry with name, icon, an optional id, and a serviceType that defaults to 0.
 */
package com.alteria.sq.service.bean

import com.google.gson.annotations.SerializedName

data class ServiceFunBean(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String?,
    val serviceType: Int = 0
) {
    companion object {
        /**
         * A serviceType value distinct from the default 0.
         */
        const val SERVICE_QZ = 2
    }
}
