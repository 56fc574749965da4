/*
 * JSON model for one shipment record: identity fields, the attached bee, origin and destination
 * names, scheduled and actual times, status, sensor readings and a battery figure. Each field is
 * bound by SerializedName to a key that may differ from the field name. Renaming a field keeps
 * parsing intact, but changing an annotation value does not. Integer and Double fields without an
 * initializer stay null when their key is absent, while primitive longs and booleans keep their
 * defaults. Every field also carries Expose, so the serialized set is the same whether or not the
 * Gson instance filters on that annotation. Accessors only read and write; nothing is converted or
 * checked.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentData {

    /**
     * The bee_id, bee_imei and bee_name keys arrive here as flat strings, not as a nested
     * BeeDetails object as in SendShipmentData.
     */
    @SerializedName("bee_id")
    @Expose
    private String beeId;
    /**
     * Sensor values under temp, altitude, humidity, pressure, tilt_shock and shock are all kept as
     * strings. Callers must parse them before any arithmetic and must handle null or non-numeric
     * text.
     */
    @SerializedName("temp")
    @Expose
    private String temp;
    /**
     * The type is Integer rather than int, so a missing in_transits key leaves null, and unboxing
     * that into an int throws a NullPointerException.
     */
    @SerializedName("in_transits")
    @Expose
    private Integer inTransits;
    /**
     * The type is a primitive long, so a missing scheduled_arrival key leaves 0, which cannot be
     * told apart from a real value of zero.
     */
    @SerializedName("scheduled_arrival")
    @Expose
    private long scheduledArrival;
    @SerializedName("active")
    @Expose
    private Integer active;
    /**
     * The keys desti_location_name and orgi_location_name must match the JSON exactly as spelled
     * in the annotations.
     */
    @SerializedName("desti_location_name")
    @Expose
    private String destiLocationName;
    @SerializedName("bee_imei")
    @Expose
    private String beeImei;
    /**
     * A nested object parsed into ShipmentLastKnownGeo. It is null when the key is absent, so
     * callers must check it before reading through it.
     */
    @SerializedName("last_known_geo")
    @Expose
    private ShipmentLastKnownGeo lastKnownGeo;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("shipment_name")
    @Expose
    private String shipmentName;
    @SerializedName("last_known_location")
    @Expose
    private String lastKnownLocation;
    /**
     * The key is ble_List with a capital L, and Gson matches keys case-sensitively, so a ble_list
     * key would not fill this field. The value is held as one string.
     */
    @SerializedName("ble_List")
    @Expose
    private String bleList;
    @SerializedName("orgi_location_name")
    @Expose
    private String orgiLocationName;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("mkt")
    @Expose
    private String mkt;
    @SerializedName("scheduled_departure")
    @Expose
    private long scheduledDeparture;
    @SerializedName("bee_name")
    @Expose
    private String beeName;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("shipment_status")
    @Expose
    private String shipmentStatus;
    @SerializedName("shipment_type")
    @Expose
    private String shipmentType;
    /**
     * The google_eta value is held as text, not as a number or a time.
     */
    @SerializedName("google_eta")
    @Expose
    private String googleEta;
    /**
     * Gson builds this class through its no-argument constructor before filling fields. Because of
     * that, the 0 initializers on actualArrival and actualDeparture are the values kept when the
     * JSON omits those keys.
     */
    @SerializedName("actual_arrival")
    @Expose
    private long actualArrival=0;
    @SerializedName("actual_departure")
    @Expose
    private long actualDeparture=0;
    @SerializedName("distance_traveled")
    @Expose
    private Integer distanceTraveled;
    /**
     * The type is Double, so getBatteryDays returns null when battery_days is missing. The setter
     * takes a primitive double, so code can set a value but cannot clear it back to null.
     */
    @SerializedName("battery_days")
    @Expose
    private Double batteryDays;
    @SerializedName("altitude")
    @Expose
    private String altitude;
    @SerializedName("humidity")
    @Expose
    private String humidity;
    @SerializedName("pressure")
    @Expose
    private String pressure;
    @SerializedName("tilt_shock")
    @Expose
    private String tiltShock;
    @SerializedName("shock")
    @Expose
    private String shock;
    /**
     * Like active, this holds whatever number the JSON sends rather than a boolean, and it stays
     * null when absent.
     */
    @SerializedName("beacon_enabled")
    @Expose
    private Integer beaconEnabled;
    /**
     * Unlike most keys here, isParent is camelCase in the JSON. It defaults to false, and its
     * accessors are isParent and setParent.
     */
    @SerializedName("isParent")
    @Expose
    private boolean isParent=false;
    /**
     * Starts at 0 when terminated is missing, whereas active and beaconEnabled start as null.
     */
    @SerializedName("terminated")
    @Expose
    private Integer terminated=0;
    /**
     * The field keeps its snake_case name, so its accessors are getShipment_id and setShipment_id.
     * It is stored apart from uuid, and neither is derived from the other.
     */
    @SerializedName("shipment_id")
    @Expose
    private String shipment_id;
    @SerializedName("data")
    @Expose
    private String data;

    public String getBeeId() {
        return beeId;
    }

    public void setBeeId(String beeId) {
        this.beeId = beeId;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public Integer getInTransits() {
        return inTransits;
    }

    public void setInTransits(Integer inTransits) {
        this.inTransits = inTransits;
    }

    public long getScheduledArrival() {
        return scheduledArrival;
    }

    public void setScheduledArrival(long scheduledArrival) {
        this.scheduledArrival = scheduledArrival;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getDestiLocationName() {
        return destiLocationName;
    }

    public void setDestiLocationName(String destiLocationName) {
        this.destiLocationName = destiLocationName;
    }

    public String getBeeImei() {
        return beeImei;
    }

    public void setBeeImei(String beeImei) {
        this.beeImei = beeImei;
    }

    public ShipmentLastKnownGeo getLastKnownGeo() {
        return lastKnownGeo;
    }

    public void setLastKnownGeo(ShipmentLastKnownGeo lastKnownGeo) {
        this.lastKnownGeo = lastKnownGeo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void setLastKnownLocation(String lastKnownLocation) {
        this.lastKnownLocation = lastKnownLocation;
    }

    public String getBleList() {
        return bleList;
    }

    public void setBleList(String bleList) {
        this.bleList = bleList;
    }

    public String getOrgiLocationName() {
        return orgiLocationName;
    }

    public void setOrgiLocationName(String orgiLocationName) {
        this.orgiLocationName = orgiLocationName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMkt() {
        return mkt;
    }

    public void setMkt(String mkt) {
        this.mkt = mkt;
    }

    public long getScheduledDeparture() {
        return scheduledDeparture;
    }

    public void setScheduledDeparture(long scheduledDeparture) {
        this.scheduledDeparture = scheduledDeparture;
    }

    public String getBeeName() {
        return beeName;
    }

    public void setBeeName(String beeName) {
        this.beeName = beeName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getShipmentStatus() {
        return shipmentStatus;
    }

    public void setShipmentStatus(String shipmentStatus) {
        this.shipmentStatus = shipmentStatus;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getGoogleEta() {
        return googleEta;
    }

    public void setGoogleEta(String googleEta) {
        this.googleEta = googleEta;
    }

    public long getActualDeparture() {
        return actualDeparture;
    }

    public void setActualDeparture(long actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    public Integer getDistanceTraveled() {
        return distanceTraveled;
    }

    public void setDistanceTraveled(Integer distanceTraveled) {
        this.distanceTraveled = distanceTraveled;
    }

    public Double getBatteryDays() {
        return batteryDays;
    }

    public void setBatteryDays(double batteryDays) {
        this.batteryDays = batteryDays;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getTiltShock() {
        return tiltShock;
    }

    public void setTiltShock(String tiltShock) {
        this.tiltShock = tiltShock;
    }

    public String getShock() {
        return shock;
    }

    public void setShock(String shock) {
        this.shock = shock;
    }

    public Integer getBeaconEnabled() {
        return beaconEnabled;
    }

    public void setBeaconEnabled(Integer beaconEnabled) {
        this.beaconEnabled = beaconEnabled;
    }

    public long getActualArrival() {
        return actualArrival;
    }

    public void setActualArrival(long actualArrival) {
        this.actualArrival = actualArrival;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public Integer getTerminated() {
        return terminated;
    }

    public void setTerminated(Integer terminated) {
        this.terminated = terminated;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getShipment_id() {
        return shipment_id;
    }

    public void setShipment_id(String shipment_id) {
        this.shipment_id = shipment_id;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field except shipment_id. String values appear in single
        // quotes; numbers, booleans and nested objects do not. lastKnownGeo prints through its own
        // toString.
        return "ShipmentData{" +
                "beeId='" + beeId + '\'' +
                ", temp='" + temp + '\'' +
                ", inTransits=" + inTransits +
                ", scheduledArrival=" + scheduledArrival +
                ", active=" + active +
                ", destiLocationName='" + destiLocationName + '\'' +
                ", beeImei='" + beeImei + '\'' +
                ", lastKnownGeo=" + lastKnownGeo +
                ", uuid='" + uuid + '\'' +
                ", shipmentName='" + shipmentName + '\'' +
                ", lastKnownLocation='" + lastKnownLocation + '\'' +
                ", bleList='" + bleList + '\'' +
                ", orgiLocationName='" + orgiLocationName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", mkt='" + mkt + '\'' +
                ", scheduledDeparture=" + scheduledDeparture +
                ", beeName='" + beeName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", shipmentStatus='" + shipmentStatus + '\'' +
                ", shipmentType='" + shipmentType + '\'' +
                ", googleEta='" + googleEta + '\'' +
                ", actualArrival=" + actualArrival +
                ", actualDeparture=" + actualDeparture +
                ", distanceTraveled=" + distanceTraveled +
                ", batteryDays=" + batteryDays +
                ", altitude='" + altitude + '\'' +
                ", humidity='" + humidity + '\'' +
                ", pressure='" + pressure + '\'' +
                ", tiltShock='" + tiltShock + '\'' +
                ", shock='" + shock + '\'' +
                ", beaconEnabled=" + beaconEnabled +
                ", isParent=" + isParent +
                ", terminated=" + terminated +
                ", data='" + data + '\'' +
                '}';
    }
}
