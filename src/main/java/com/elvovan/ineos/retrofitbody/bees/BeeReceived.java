/*
 * The device list found under the data key; it stays null when that key is absent, and toString
 * prints the list.
 */
package com.elvovan.ineos.retrofitbody.bees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeeReceived {

    @SerializedName("data")
    @Expose
    private List<BeeData> data = null;

    public List<BeeData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BeeReceived{" +
                "data=" + data +
                '}';
    }
}
