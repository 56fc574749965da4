/*
 * Adds the data object to the result, message and error code of NokeResponse.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllLockReceived extends NokeResponse {

    @SerializedName("data")
    @Expose
    private AllLockData data;

    public AllLockData getData() {
        return data;
    }
}
