// Stand-in for Huawei HMS's HmsInstanceId (a device/cloud service): there is no push token, so
// getToken answers an empty string.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
