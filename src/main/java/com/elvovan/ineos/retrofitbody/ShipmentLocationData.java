/*
 * Location model with a name, address, radius, hub, port, mailing address, daily report time and a
 * nested geo object, each bound to a JSON key by SerializedName. SendShipmentData and
 * ShipSummaryReceived both use this one type for origin and destination. A change to its fields or
 * keys therefore affects both the sent and the received shipment data.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentLocationData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The type is a primitive double, so a missing radius reads as 0.0, and the code fixes no unit
     * for it.
     */
    @SerializedName("radius")
    @Expose
    private double radius;
    /**
     * Declared as Object, so Gson fills hub and port with its generic form of whatever JSON
     * arrives: for example, a map for an object, a Double for a number, or a String. Callers must
     * check the type before casting.
     */
    @SerializedName("hub")
    @Expose
    private Object hub;
    @SerializedName("port")
    @Expose
    private Object port;
    @SerializedName("mailing_address")
    @Expose
    private String mailingAddress;
    @SerializedName("daily_report_time")
    @Expose
    private String dailyReportTime;
    /**
     * A nested ShipmentLocationGeo that stays null when the geo key is missing.
     */
    @SerializedName("geo")
    @Expose
    private ShipmentLocationGeo geo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public Object getHub() {
        return hub;
    }

    public void setHub(Object hub) {
        this.hub = hub;
    }

    public Object getPort() {
        return port;
    }

    public void setPort(Object port) {
        this.port = port;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getDailyReportTime() {
        return dailyReportTime;
    }

    public void setDailyReportTime(String dailyReportTime) {
        this.dailyReportTime = dailyReportTime;
    }

    public ShipmentLocationGeo getGeo() {
        return geo;
    }

    public void setGeo(ShipmentLocationGeo geo) {
        this.geo = geo;
    }

    @Override
    public String toString() {
        // In this string, name and address are quoted, but mailingAddress and dailyReportTime are
        // printed without quotes.
        return "ShipmentLocationData{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", radius=" + radius +
                ", hub=" + hub +
                ", port=" + port +
                ", mailingAddress=" + mailingAddress +
                ", dailyReportTime=" + dailyReportTime +
                ", geo=" + geo +
                '}';
    }
}
