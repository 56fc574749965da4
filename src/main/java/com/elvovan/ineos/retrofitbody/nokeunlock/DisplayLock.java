/*
 * Top-level response holder whose locks key Gson maps into a list of DisplayLockData.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayLock {

    /**
     * Starts null, so a response without locks leaves getLocks returning null rather than an empty
     * list.
     */
    @SerializedName("locks")
    @Expose
    private List<DisplayLockData> locks = null;

    public List<DisplayLockData> getLocks() {
        return locks;
    }

    public void setLocks(List<DisplayLockData> locks) {
        this.locks = locks;
    }

}
