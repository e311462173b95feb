// Stand-in for the Tencent IM SDK (com.tencent.imsdk.common), which needs Tencent's cloud; the IM state lives in com.tencent.imsdk.v2, this is only the device-brand lookup the app uses.
package com.tencent.imsdk.common;

import android.os.Build;

import java.util.Locale;

/** Device brand as the codes the app switches its vendor push on. */
public class SystemUtil {
    private SystemUtil() {
    }

    /** 2000 Xiaomi, 2001 Huawei, 2003 Meizu, 2004 OPPO, 2005 vivo; 0 for any other maker. */
    public static int getInstanceType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
                return 2000;
            case "huawei":
                return 2001;
            case "meizu":
                return 2003;
            case "oppo":
                return 2004;
            case "vivo":
                return 2005;
            default:
                return 0;
        }
    }
}
