/*
 * Wraps one LastKnownGeo corner pair; with no annotation, Gson would emit the field name
 * last_known_geo as the key.
 */
package com.elvovan.ineos.retrofitbody.bees;

public class GeoBoundingBox {

    public GeoBoundingBox(LastKnownGeo last_known_geo){
        this.last_known_geo = last_known_geo;
    }
    private LastKnownGeo last_known_geo;

    public LastKnownGeo getLastKnownGeo() {
        return last_known_geo;
    }

    public void setLastKnownGeo(LastKnownGeo lastKnownGeo) {
        this.last_known_geo = lastKnownGeo;
    }

}
