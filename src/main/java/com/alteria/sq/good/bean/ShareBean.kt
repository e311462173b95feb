/*
 * Holds one share option's type code with its icon and name resource ids; not a data class.
 */
package com.alteria.sq.good.bean

class ShareBean(
    val type: Int,
    val iconRes: Int,
    val nameRes: Int
)
