/*
 * One lock of the offline answer: its mac and the LockKey list under keys, which stays null when
 * the key is absent.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineLock {

    @SerializedName("mac")
    @Expose
    private String mac;
    @SerializedName("keys")
    @Expose
    private List<LockKey> keys = null;

    public String getMac() {
        return mac;
    }

    public List<LockKey> getKeys() {
        return keys;
    }
}
