/*
 * Holds the locks array of the answer; it stays null when the key is absent, since the field
 * starts null.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data object of the lock/ answer.
 */
public class AllLockData {

    @SerializedName("locks")
    @Expose
    private List<LockData> locks = null;

    public List<LockData> getLocks() {
        return locks;
    }
}
