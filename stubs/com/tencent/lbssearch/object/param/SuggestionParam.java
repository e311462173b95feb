// Stand-in for the Tencent search SDK's SuggestionParam: keyword suggestion request (keyword,
// region, category filter, paging, optional reference position).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SuggestionParam {
    private final String keyword;
    private final String region;
    private List<String> filter = Collections.emptyList();
    private boolean regionFix;
    private int pageIndex = 1;
    private int pageSize = 10;
    private LatLng location;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    /** Keeps only places of these categories. */
    public SuggestionParam filter(String... categories) {
        this.filter = Arrays.asList(categories);
        return this;
    }

    /** true: only places inside region; false: places inside region come first. */
    public SuggestionParam regionFix(boolean regionFix) {
        this.regionFix = regionFix;
        return this;
    }

    /** 1-based page number. */
    public SuggestionParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SuggestionParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** Places nearer to location come first. */
    public SuggestionParam location(LatLng location) {
        this.location = location;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getFilter() {
        return filter;
    }

    public boolean isRegionFix() {
        return regionFix;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LatLng getLocation() {
        return location;
    }
}
