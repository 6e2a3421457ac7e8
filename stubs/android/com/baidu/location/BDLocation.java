package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (a device service, not rebuilt): one fix from
 * Android's LocationManager with the address Android's Geocoder gives for it (null parts when it
 * gives none).
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, String addrStr, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
