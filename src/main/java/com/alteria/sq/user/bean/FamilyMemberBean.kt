/*
 * Plain holder for one family member's avatar URL, name and identity.
 */
package com.alteria.sq.user.bean

data class FamilyMemberBean(
    val avatarUrl: String,
    val name: String,
    val identity: String
)
