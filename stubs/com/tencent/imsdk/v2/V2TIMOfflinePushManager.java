// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** Keeps the push token of the logged-in user; nothing sends pushes in this process. */
public class V2TIMOfflinePushManager {
    static V2TIMOfflinePushConfig config;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.loginUser == null) {
                callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMOfflinePushManager.config = config;
        }
        callback.onSuccess();
    }
}
