/*
 * Request body for creating a shipment: a template UUID, name and description, origin and
 * destination locations, scheduled departure and arrival times, the bee entries, custom data, a
 * BLE flag and subscription entries. It only stores what callers set; nothing is validated or
 * derived. Unset references stay null, and unset longs and booleans stay 0 and false.
 */
package com.elvovan.ineos.retrofitbody;

import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersData;

import java.util.List;

public class SendShipmentData {

    /**
     * No SerializedName annotations are used in this class, so when Gson serializes it, as it does
     * the sibling models, the snake_case field names are the JSON keys as written.
     */
    private String shipment_template_uuid;
    private String name;
    private String description;
    private ShipmentLocationData origin;
    private ShipmentLocationData destination;
    /**
     * Both schedule times are raw longs. The class does not fix a unit or check that arrival comes
     * after departure.
     */
    private long scheduled_departure;
    private long scheduled_arrival;
    /**
     * The boolean field itself carries the "is" prefix, so its accessors are isSingleBeeShipment
     * and setSingleBeeShipment, while its key stays isSingleBeeShipment.
     */
    private boolean isSingleBeeShipment;
    /**
     * The setters store lists by reference, so later changes the caller makes to a passed list
     * also show up here.
     */
    private List<BeeDetails> bees;
    private Custom_data custom_data;
    /**
     * The accessors are isBleShipment and setBleShipment, and the key is the camelCase
     * bleShipment.
     */
    private boolean bleShipment;
    private List<LocationUsersData> subscriptions;

    public String getShipment_template_uuid() {
        return shipment_template_uuid;
    }

    public void setShipment_template_uuid(String shipment_template_uuid) {
        this.shipment_template_uuid = shipment_template_uuid;
    }

    public String getName() {
        return name;
    }

    public Custom_data getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(Custom_data custom_data) {
        this.custom_data = custom_data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShipmentLocationData getOrigin() {
        return origin;
    }

    public void setOrigin(ShipmentLocationData origin) {
        this.origin = origin;
    }

    public ShipmentLocationData getDestination() {
        return destination;
    }

    public void setDestination(ShipmentLocationData destination) {
        this.destination = destination;
    }

    public long getScheduled_departure() {
        return scheduled_departure;
    }

    public void setScheduled_departure(long scheduled_departure) {
        this.scheduled_departure = scheduled_departure;
    }

    public long getScheduled_arrival() {
        return scheduled_arrival;
    }

    public void setScheduled_arrival(long scheduled_arrival) {
        this.scheduled_arrival = scheduled_arrival;
    }

    public boolean isSingleBeeShipment() {
        return isSingleBeeShipment;
    }

    public void setSingleBeeShipment(boolean singleBeeShipment) {
        isSingleBeeShipment = singleBeeShipment;
    }

    public List<BeeDetails> getBees() {
        return bees;
    }

    public void setBees(List<BeeDetails> bees) {
        this.bees = bees;
    }

    public boolean isBleShipment() {
        return bleShipment;
    }

    public void setBleShipment(boolean bleShipment) {
        this.bleShipment = bleShipment;
    }

    public List<LocationUsersData> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<LocationUsersData> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
