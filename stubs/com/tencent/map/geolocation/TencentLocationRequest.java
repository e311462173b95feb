// Stand-in for the Tencent location SDK's TencentLocationRequest: how often to report (ms) and
// how much detail to ask for.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10000L;
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public void setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
    }
}
