// Stand-in for the Tencent search SDK's SuggestionResultObject: the places matching a suggestion
// request (one page).
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SuggestionResultObject {
    public List<SuggestionData> data;

    public static class SuggestionData {
        public String title;
        public String address;
        public String category;
        public String province;
        public String city;
        public String district;
        public LatLng location;
    }
}
