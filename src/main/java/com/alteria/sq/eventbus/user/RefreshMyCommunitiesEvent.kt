package com.alteria.sq.eventbus.user

/**
 * 新增或退出了社区
 */
class RefreshMyCommunitiesEvent
