// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is served, but paying needs the
// Alipay app or Alipay's servers). Billing: every pay answers as failed (resultStatus 4000), so the order
// stays unpaid. Written from the project's calls: new PayTask(activity).payV2(orderInfo, showLoading), read
// as resultStatus / result / memo / extendInfo. This class takes the place of the unpacked AAR's PayTask
// (javac writes it over that class file).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        result.put("extendInfo", "");
        return result;
    }
}
