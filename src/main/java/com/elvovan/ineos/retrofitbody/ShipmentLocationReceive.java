/*
 * Gson fills uuid, name, address, geo and timezone from each entry. Every field except timezone
 * has a getter.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the POST user/my_locations answer.
 */
public class ShipmentLocationReceive {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("geo")
    @Expose
    private ShipmentLocationGeo geo;
    @SerializedName("timezone")
    @Expose
    private ShipmentLocationTimezone timezone;

    /**
     * CreateShipmentFragment passes this to the location-users request when the location is picked
     * in a dropdown.
     */
    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public ShipmentLocationGeo getGeo() {
        return geo;
    }
}
