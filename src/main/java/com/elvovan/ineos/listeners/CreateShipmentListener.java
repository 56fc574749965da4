/*
 * Single-method callback that passes one boolean flag to its implementer.
 */
package com.elvovan.ineos.listeners;

public interface CreateShipmentListener {

    void createShipment(boolean started);
}
