// Stand-in for the Tencent search SDK's Geo2AddressResultObject: the address of a position.
package com.tencent.lbssearch.object.result;

public class Geo2AddressResultObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AdInfo ad_info;
        public AddressComponent address_component;
    }

    public static class AdInfo {
        public String province;
        public String city;
        public String district;
    }

    public static class AddressComponent {
        public String street;
        public String street_number;
    }
}
