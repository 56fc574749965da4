/*
 * The envelope with a list of DisplayLockData under data, null when the key is absent.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayLockReceived extends NokeResponse {

    @SerializedName("data")
    @Expose
    private List<DisplayLockData> data = null;

    public List<DisplayLockData> getData() {
        return data;
    }

    @Override
    public String toString() {
        // The envelope text starts with getClass().getSimpleName(), so this prints
        // DisplayLockReceived{...}{data=[...]}.
        return super.toString() + "{data=" + data + '}';
    }
}
