/*
 * The envelope plus the UnlockData object found under data.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlockReceived extends NokeResponse {

    @SerializedName("data")
    @Expose
    private UnlockData data;

    public UnlockData getData() {
        return data;
    }

    @Override
    public String toString() {
        // Joins the envelope text with the data's own toString.
        return super.toString() + "{data=" + data + '}';
    }
}
