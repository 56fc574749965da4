/*
 * Stores a shipment's name, UUID and creation time as a Sugar ORM record. Rows are read through
 * the empty constructor, and the three-argument constructor fills every field of a new record.
 */
package com.elvovan.ineos.db;

import com.orm.SugarRecord;

public class ShipmentDB extends SugarRecord {


    private String shipmentName;

    private String shipmentUUID;

    public ShipmentDB(){
    }

    public ShipmentDB(String shipmentName, String shipmentUUID, long createdAt) {
        this.shipmentName = shipmentName;
        this.shipmentUUID = shipmentUUID;
        this.createdAt = createdAt;
    }

    /**
     * Has no default, so it stays null unless passed in or set.
     */
    private Long createdAt;

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getShipmentUUID() {
        return shipmentUUID;
    }

    public void setShipmentUUID(String shipmentUUID) {
        this.shipmentUUID = shipmentUUID;
    }
}
