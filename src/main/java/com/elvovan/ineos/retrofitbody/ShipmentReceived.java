/*
 * One page of shipments under data, with the count under total; a missing total reads as 0.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentReceived {

    @SerializedName("data")
    @Expose
    private List<ShipmentData> data = null;
    @SerializedName("total")
    @Expose
    private int total;

    public List<ShipmentData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
