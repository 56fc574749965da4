/*
 * One answer page: the total count and the SAPData list under data, which stays null when that key
 * is absent.
 */
package com.elvovan.ineos.retrofitbody.sap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SAPReceived {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("data")
    @Expose
    private List<SAPData> data = null;

    public int getTotal() {
        return total;
    }

    public List<SAPData> getData() {
        return data;
    }
}
