package com.elvovan.ineos.retrofitbody.tlactivity;

/**
 * Device position sent as the strings given, under the keys lat and lng.
 */
public class TLLocation {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
