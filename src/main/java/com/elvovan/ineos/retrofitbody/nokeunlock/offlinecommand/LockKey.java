/*
 * Holds one lock key record that Gson reads from or writes to JSON, with each field bound to a
 * snake_case key by @SerializedName. @Expose marks all four fields for Gson builders set to
 * include only exposed fields.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LockKey {

    @SerializedName("tracking_key")
    @Expose
    private String trackingKey;
    @SerializedName("offline_key")
    @Expose
    private String offlineKey;
    @SerializedName("unlock_command")
    @Expose
    private String unlockCommand;
    /**
     * Boxed Boolean, so a missing or null is_revoked stays null rather than false, and a caller
     * unboxing getIsRevoked() must check for null first.
     */
    @SerializedName("is_revoked")
    @Expose
    private Boolean isRevoked;

    public String getTrackingKey() {
        return trackingKey;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public String getOfflineKey() {
        return offlineKey;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    public String getUnlockCommand() {
        return unlockCommand;
    }

    public void setUnlockCommand(String unlockCommand) {
        this.unlockCommand = unlockCommand;
    }

    public Boolean getIsRevoked() {
        return isRevoked;
    }

    public void setIsRevoked(Boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    /**
     * Prints all four field values, the key strings included, and shows null for any field never
     * set.
     */
    @Override
    public String toString() {
        return "LockKey{" +
                "trackingKey='" + trackingKey + '\'' +
                ", offlineKey='" + offlineKey + '\'' +
                ", unlockCommand='" + unlockCommand + '\'' +
                ", isRevoked=" + isRevoked +
                '}';
    }
}
