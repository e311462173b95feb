// Stand-in for the Tencent location SDK's TencentLocationManager (native, device positioning).
// The device position comes from the system property tencent.location ("lat,lng", degrees),
// default 39.9087,116.3975. Each listener gets that position on the main thread at once and then
// every request interval until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final double DEFAULT_LATITUDE = 39.9087;
    private static final double DEFAULT_LONGITUDE = 116.3975;
    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    /**
     * The context is ignored in this stub; the real manager uses it to reach the device's
     * positioning.
     */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** Returns 0: the request is accepted. */
    public synchronized int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        long interval = Math.max(0L, request.getInterval());
        Runnable report = new Runnable() {
            @Override
            public void run() {
                synchronized (TencentLocationManager.this) {
                    if (updates.get(listener) != this) return;
                    handler.postDelayed(this, interval);
                }
                listener.onLocationChanged(currentLocation(), 0, "ok");
            }
        };
        updates.put(listener, report);
        handler.post(report);
        // This is always 0 here, whatever the request; the real manager returns a non-zero code
        // when it cannot start positioning.
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Runnable report = updates.remove(listener);
        if (report != null) handler.removeCallbacks(report);
    }

    private static TencentLocation currentLocation() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String setting = System.getProperty("tencent.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length == 2) {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    latitude = lat;
                    longitude = lng;
                }
            } catch (NumberFormatException ignored) {
                // a malformed setting keeps the default position
            }
        }
        final double lat = latitude;
        final double lng = longitude;
        return new TencentLocation() {
            @Override
            public double getLatitude() {
                return lat;
            }

            @Override
            public double getLongitude() {
                return lng;
            }

            @Override
            public String getAddress() {
                // Address and city code are always empty in this stub, whatever the request level;
                // the real fixes carry them when the request level asks for administrative
                // details.
                return "";
            }

            @Override
            public String getCityCode() {
                return "";
            }
        };
    }
}
