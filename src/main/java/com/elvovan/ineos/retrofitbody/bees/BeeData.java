/*
 * Plain data holder that Gson fills from a JSON object describing one device record with its
 * account and asset links. Each @SerializedName gives the snake_case JSON key for its camelCase
 * field, so a field can be renamed freely, but changing an annotation value changes the key on the
 * wire. @Expose only matters when the Gson instance is built to exclude fields without it. Every
 * method just reads or writes one field; nothing is checked, converted or defaulted.
 */
package com.elvovan.ineos.retrofitbody.bees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeeData {

    @SerializedName("bee_number")
    @Expose
    private String beeNumber;
    @SerializedName("last_known_location")
    @Expose
    private String lastKnownLocation;
    @SerializedName("device_alias")
    @Expose
    private String deviceAlias;
    @SerializedName("communication")
    @Expose
    private String communication;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here, so any caller needing a
     * time value must parse it itself.
     */
    @SerializedName("last_message_time")
    @Expose
    private String lastMessageTime;
    /**
     * Boxed so an absent or null JSON value stays null instead of false; a caller that unboxes it,
     * for example in an if test, gets a NullPointerException when the key was missing.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("carrier")
    @Expose
    private String carrier;
    @SerializedName("asset_uuid")
    @Expose
    private String assetUuid;
    /**
     * Boxed Integer, unlike the int account_id in LockData, so a missing account_id reads as null
     * rather than 0.
     */
    @SerializedName("account_id")
    @Expose
    private Integer accountId;
    @SerializedName("bee_uuid")
    @Expose
    private String beeUuid;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("bee_name")
    @Expose
    private String beeName;
    @SerializedName("imei")
    @Expose
    private String imei;

    /**
     * May return null when the JSON lacked active; Boolean.TRUE.equals(getActive()) treats that
     * case as false without unboxing.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Returns null when bee_uuid was absent from the JSON; no default is filled in.
     */
    public String getBeeUuid() {
        return beeUuid;
    }

    public void setBeeUuid(String beeUuid) {
        this.beeUuid = beeUuid;
    }

    public String getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void setLastKnownLocation(String lastKnownLocation) {
        this.lastKnownLocation = lastKnownLocation;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAssetUuid() {
        return assetUuid;
    }

    public void setAssetUuid(String assetUuid) {
        this.assetUuid = assetUuid;
    }

    public String getBeeName() {
        return beeName;
    }

    public void setBeeName(String beeName) {
        this.beeName = beeName;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBeeNumber() {
        return beeNumber;
    }

    public void setBeeNumber(String beeNumber) {
        this.beeNumber = beeNumber;
    }

    public String getCommunication() {
        return communication;
    }

    public void setCommunication(String communication) {
        this.communication = communication;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

}
