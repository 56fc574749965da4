/*
 * Gson model for a response that lists offline locks beside an unknown_macs value.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineDevice {

    @SerializedName("locks")
    @Expose
    private List<OfflineLock> locks = null;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string or number, and callers must cast it.
     */
    @SerializedName("unknown_macs")
    @Expose
    private Object unknownMacs;

    public List<OfflineLock> getLocks() {
        return locks;
    }

    public void setLocks(List<OfflineLock> locks) {
        this.locks = locks;
    }

    public Object getUnknownMacs() {
        return unknownMacs;
    }

    public void setUnknownMacs(Object unknownMacs) {
        this.unknownMacs = unknownMacs;
    }
}
