/*
 * Holds a railcar ID and a long timestamp, both set in the constructor and changeable later
 * through setters. Nothing is validated, so a null ID or any timestamp value is kept exactly as
 * given.
 */
package com.elvovan.ineos.models;

public class SendRailcarAlertModel {
    private String railcarID;
    private long timestamp;

    public SendRailcarAlertModel(String railcarID, long timestamp) {
        this.railcarID = railcarID;
        this.timestamp = timestamp;
    }

    public String getRailcarID() {
        return railcarID;
    }

    public void setRailcarID(String railcarID) {
        this.railcarID = railcarID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
