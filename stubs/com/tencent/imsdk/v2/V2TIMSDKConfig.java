// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** SDK settings for initSDK; the stand-in has none to set. */
public class V2TIMSDKConfig {
    public V2TIMSDKConfig() {
    }
}
