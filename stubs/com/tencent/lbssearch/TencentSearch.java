// Stand-in for the Tencent search SDK's TencentSearch (a cloud service): suggestion and
// geo2address answer from the sample place list in Places, on the main thread, with code 0.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not used here, unlike the real client, which needs it to reach the web
     * service.
     */
    public TencentSearch(Context context) {
    }

    /**
     * Places whose title or address contains the keyword, of the filter's categories, inside the
     * region (regionFix) or region first, nearest to the given location first; one page.
     */
    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim().toLowerCase(Locale.ROOT);
        String region = trimCity(param.getRegion());
        List<SuggestionResultObject.SuggestionData> matches = new ArrayList<>();
        for (int i = 0; i < Places.TEXT.length; i++) {
            String[] p = Places.TEXT[i];
            if (!keyword.isEmpty() && !p[0].toLowerCase(Locale.ROOT).contains(keyword)
                    && !p[1].toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!param.getFilter().isEmpty() && !param.getFilter().contains(p[2])) continue;
            if (param.isRegionFix() && !region.isEmpty() && !inRegion(i, region)) continue;
            matches.add(data(i));
        }
        Comparator<SuggestionResultObject.SuggestionData> order =
                Comparator.comparingInt(d -> region.isEmpty() || trimCity(d.city).equals(region) ? 0 : 1);
        LatLng from = param.getLocation();
        if (from != null) order = order.thenComparingDouble(d -> distance(from, d.location));
        matches.sort(order);

        int size = Math.max(1, param.getPageSize());
        int start = Math.max(0, param.getPageIndex() - 1) * size;
        SuggestionResultObject result = new SuggestionResultObject();
        result.data = new ArrayList<>(matches.subList(Math.min(start, matches.size()), Math.min(start + size, matches.size())));
        // onFailure is never called on this path: an unmatched keyword or a page past the end
        // gives an empty list with code 0, whereas the real client reports network and service
        // errors through onFailure.
        handler.post(() -> listener.onSuccess(0, result));
    }

    /** The address of the place nearest to the position. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        LatLng at = param.getLocation();
        int nearest = 0;
        for (int i = 1; i < Places.TEXT.length; i++) {
            if (distance(at, position(i)) < distance(at, position(nearest))) nearest = i;
        }
        String[] p = Places.TEXT[nearest];
        Geo2AddressResultObject.ReverseAddressResult address = new Geo2AddressResultObject.ReverseAddressResult();
        address.address = p[1];
        address.ad_info = new Geo2AddressResultObject.AdInfo();
        address.ad_info.province = p[3];
        address.ad_info.city = p[4];
        address.ad_info.district = p[5];
        address.address_component = new Geo2AddressResultObject.AddressComponent();
        address.address_component.street = p[6];
        address.address_component.street_number = p[7];
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = address;
        // Any position, however far from every sample place, resolves here to the nearest sample's
        // address with code 0.
        handler.post(() -> listener.onSuccess(0, result));
    }

    private static SuggestionResultObject.SuggestionData data(int i) {
        String[] p = Places.TEXT[i];
        SuggestionResultObject.SuggestionData d = new SuggestionResultObject.SuggestionData();
        d.title = p[0];
        d.address = p[1];
        d.category = p[2];
        d.province = p[3];
        d.city = p[4];
        d.district = p[5];
        d.location = position(i);
        return d;
    }

    private static boolean inRegion(int i, String region) {
        String[] p = Places.TEXT[i];
        return trimCity(p[4]).equals(region) || trimCity(p[3]).equals(region) || p[5].equals(region);
    }

    private static String trimCity(String name) {
        if (name == null) return "";
        String s = name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static LatLng position(int i) {
        return new LatLng(Places.POSITION[i][0], Places.POSITION[i][1]);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
