package com.alteria.sq.im.push

import com.huawei.hms.push.HmsMessageService

/**
 * 华为推送
 */
class HwPushMessageService: HmsMessageService() {

}
