/*
 * Carries one lock event record: account, shipment, lock, bol, customer, asset and user fields
 * plus a TLLocation. The fields have no serialization annotations, so their snake_case names,
 * including the mixed-case lock_MAC, are the JSON keys that Gson's default reflective mapping
 * reads and writes. The getters and setters keep those underscores to match. Every accessor only
 * reads or writes its one field.
 */
package com.elvovan.ineos.retrofitbody.lockactivity;

import com.elvovan.ineos.retrofitbody.tlactivity.TLLocation;

public class LockData {

    /**
     * Primitive int, so a missing account_id reads as 0, not null, and cannot be told apart from a
     * real zero.
     */
    private int account_id;
    private String shipment_name;
    /**
     * Primitive long that holds whatever number the JSON carries, 0 when absent; no unit
     * conversion happens here.
     */
    private long created_date;
    private String lock_MAC;
    /**
     * Kept as a string even if the value is numeric; there is no parsing or range check here.
     */
    private String sensor_value;
    /**
     * Primitive int, 0 when absent; this class gives no meaning to particular values.
     */
    private int match;
    private String additional_info;
    private String bol;
    private String bol_material_code;
    private String bol_material_desc;
    private String customer_name;
    private String lock_name;
    private String device_type;
    private String asset_uuid;
    private String asset_id;
    /**
     * Primitive long like created_date, so it is 0 when not set.
     */
    private long lock_sync_time;
    private String user_id;
    private String shipment_id;
    private String shipment_uuid;
    /**
     * The only nested object; it stays null when the JSON has no location, so callers must check
     * before reading its fields.
     */
    private TLLocation location;


    public String getShipment_name() {
        return shipment_name;
    }

    public void setShipment_name(String shipment_name) {
        this.shipment_name = shipment_name;
    }

    public String getShipment_id() {
        return shipment_id;
    }

    public void setShipment_id(String shipment_id) {
        this.shipment_id = shipment_id;
    }

    public String getShipment_uuid() {
        return shipment_uuid;
    }

    public void setShipment_uuid(String shipment_uuid) {
        this.shipment_uuid = shipment_uuid;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public long getCreated_date() {
        return created_date;
    }

    public void setCreated_date(long created_date) {
        this.created_date = created_date;
    }

    /**
     * The getter keeps the field's mixed case, so it is getLock_MAC, not getLockMac.
     */
    public String getLock_MAC() {
        return lock_MAC;
    }

    public void setLock_MAC(String lock_MAC) {
        this.lock_MAC = lock_MAC;
    }

    public String getSensor_value() {
        return sensor_value;
    }

    public void setSensor_value(String sensor_value) {
        this.sensor_value = sensor_value;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public String getBol() {
        return bol;
    }

    public void setBol(String bol) {
        this.bol = bol;
    }

    public String getBol_material_code() {
        return bol_material_code;
    }

    public void setBol_material_code(String bol_material_code) {
        this.bol_material_code = bol_material_code;
    }

    public String getBol_material_desc() {
        return bol_material_desc;
    }

    public void setBol_material_desc(String bol_material_desc) {
        this.bol_material_desc = bol_material_desc;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLock_name() {
        return lock_name;
    }

    public void setLock_name(String lock_name) {
        this.lock_name = lock_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getAsset_uuid() {
        return asset_uuid;
    }

    public void setAsset_uuid(String asset_uuid) {
        this.asset_uuid = asset_uuid;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public long getLock_sync_time() {
        return lock_sync_time;
    }

    public void setLock_sync_time(long lock_sync_time) {
        this.lock_sync_time = lock_sync_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the same TLLocation instance that was set, not a copy, so changes made through it
     * affect this record.
     */
    public TLLocation getLocation() {
        return location;
    }

    public void setLocation(TLLocation location) {
        this.location = location;
    }
}
