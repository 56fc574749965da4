/*
 * The envelope with one OfflineDevice under data; getData returns null when that key is missing.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import com.elvovan.ineos.retrofitbody.nokeunlock.NokeResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineCommandReceived extends NokeResponse {

    @SerializedName("data")
    @Expose
    private OfflineDevice data;

    public OfflineDevice getData() {
        return data;
    }
}
