// Stand-in for the Tencent location SDK's TencentLocationListener.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error 0 means the location is valid. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
