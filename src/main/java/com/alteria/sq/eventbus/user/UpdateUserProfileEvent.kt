/*
 * Event carrying one changed profile field: type picks a code below and text holds its new value.
 */
package com.alteria.sq.eventbus.user

/**
 * 更新个人信息事件
 */
class UpdateUserProfileEvent(
    val type: Int,
    val text: String
) {

    companion object {

        // 昵称
        const val NICKNAME = 1

        // 签名
        const val SIGNATURE = 2

        // 年龄
        const val AGE = 3

        // 性别
        const val GENDER = 4

    }

}
