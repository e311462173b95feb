// Stand-in for umeng share's PlatformConfig: the WeChat app id and secret are not needed, as the
// stand-in's ShareAction does not reach WeChat.
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
