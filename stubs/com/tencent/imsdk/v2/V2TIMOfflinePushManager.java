// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/** Keeps the push token of each user (as the server does); nothing sends pushes in this process. */
public class V2TIMOfflinePushManager {
    static final Map<String, V2TIMOfflinePushConfig> CONFIGS = new HashMap<>();

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMManager.LOCK) {
            CONFIGS.put(me, config);
        }
        callback.onSuccess();
    }
}
