/*
 * Gson maps mac, serial, flags, hw_version, fw_version and internal_battery onto fields, and each
 * has a getter.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One lock of the lock/ answer. Not the same class as lockactivity.LockData.
 */
public class LockData {

    @SerializedName("mac")
    @Expose
    private String mac;
    @SerializedName("serial")
    @Expose
    private String serial;
    /**
     * Kept as the raw string of the answer; nothing here parses it.
     */
    @SerializedName("flags")
    @Expose
    private String flags;
    @SerializedName("hw_version")
    @Expose
    private String hwVersion;
    @SerializedName("fw_version")
    @Expose
    private String fwVersion;
    /**
     * A primitive int, so a missing internal_battery key reads as 0, not null, and cannot be told
     * apart from a real zero.
     */
    @SerializedName("internal_battery")
    @Expose
    private int internalBattery;

    public String getMac() {
        return mac;
    }

    public String getSerial() {
        return serial;
    }

    public String getFlags() {
        return flags;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public int getInternalBattery() {
        return internalBattery;
    }
}
