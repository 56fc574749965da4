/*
 * Holds one lock status report as plain fields that the sender fills through setters before the
 * packet goes out. Every field has a getter and a setter, and none is checked or converted here.
 */
package com.elvovan.ineos.models;

/**
 * Lock status packet sent over TCP by SendUpdateTask. batteryPercentage may be null.
 */
public class BeePacket {
    private String imei;
    private String lockIMEI;
    /**
     * A long with no unit fixed by this class; whatever the caller sets is sent.
     */
    private long timestamp;
    private String lockData;
    /**
     * Kept as text rather than a number, so a reading goes out exactly as it was set.
     */
    private String batteryPercentage;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLockIMEI() {
        return lockIMEI;
    }

    public void setLockIMEI(String lockIMEI) {
        this.lockIMEI = lockIMEI;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public String getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(String batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }
}
