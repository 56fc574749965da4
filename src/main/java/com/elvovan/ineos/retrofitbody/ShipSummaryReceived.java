/*
 * Holds only the origin and destination of a received shipment summary, bound to the JSON keys
 * origin and destination. Gson skips any other keys in the response, and a missing key leaves its
 * field null.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipSummaryReceived {

    @SerializedName("destination")
    @Expose
    private ShipmentLocationData destination;
    @SerializedName("origin")
    @Expose
    private ShipmentLocationData origin;

    public ShipmentLocationData getDestination() {
        return destination;
    }

    public void setDestination(ShipmentLocationData destination) {
        this.destination = destination;
    }

    public ShipmentLocationData getOrigin() {
        return origin;
    }

    public void setOrigin(ShipmentLocationData origin) {
        this.origin = origin;
    }

}
