/*
 * Receives either a location fix or a failure; the location classes always pass null as the
 * exception.
 */
package com.elvovan.ineos.location;

import android.location.Location;

public interface IBeeLocationManagerCallbacks {

    void gotLocation(Location location);

    void failedToConnect(Exception e);
}
