/*
 * Single-method callback that passes a CreateShipmentViewModel to its implementer.
 */
package com.elvovan.ineos.listeners;

import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;

/**
 * Listener for Shipment events
 */
public interface ShipmentListener {

    void createShipment(CreateShipmentViewModel shipmentInfo);
}
