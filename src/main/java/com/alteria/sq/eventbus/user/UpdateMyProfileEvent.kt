package com.alteria.sq.eventbus.user

/**
 * 更新个人基础信息事件
 */
class UpdateMyProfileEvent(
    val nickname: String?,
    val avatar: String?,
)
