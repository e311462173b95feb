/*
 * Holds one entry with icon, name and a type field.
 */
package com.alteria.sq.user.bean

/**
 * Icon and name are fixed; type is var and can change.
 */
data class MineFunctionBean(
    val iconRes: Int,
    val nameRes: Int,
    var type: Int
)
