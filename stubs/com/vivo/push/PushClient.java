// Stand-in for the vivo push SDK's PushClient (a device/cloud service): this device is not
// supported, turning push on answers failure (state 1), and there is no registration id.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(1);
    }

    public void checkManifest() {
    }

    public String getRegId() {
        return "";
    }

    public String getVersion() {
        return "";
    }
}
