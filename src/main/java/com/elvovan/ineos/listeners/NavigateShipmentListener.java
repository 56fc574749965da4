/*
 * Single-method callback that passes one ShipmentData object to its implementer.
 */
package com.elvovan.ineos.listeners;

import com.elvovan.ineos.retrofitbody.ShipmentData;

public interface NavigateShipmentListener {

    void navigateShipment(ShipmentData shipment);
}
