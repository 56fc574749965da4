package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The last_known_geo object of a shipment, {"lat":..,"lng":..}. Nothing reads its values; it is
 * printed as part of ShipmentData.toString().
 */
public class ShipmentLastKnownGeo {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    @Override
    public String toString() {
        return "ShipmentLastKnownGeo{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
