package com.elvovan.ineos.listeners;

/*
Tells Shipment has been started
 */
public interface ShipmentStartListener {

    /**
     * Takes no arguments; it only signals that starting the shipment has finished.
     */
    void startShipmentDone();
}
