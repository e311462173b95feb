package com.alteria.sq.eventbus.user

/**
 * 切换社区
 */
class SwitchCommunityEvent(
    val communityName: String,
    val communityId: String
)
