/*
 * Wraps one GeoBoundingBox so a Bool can list it among its must clauses; the field name
 * geo_bounding_box becomes the JSON key.
 */
package com.elvovan.ineos.retrofitbody.bees;

public class Must {

    public Must(GeoBoundingBox geo_bounding_box){
        this.geo_bounding_box = geo_bounding_box;
    }
    private GeoBoundingBox geo_bounding_box;

    public GeoBoundingBox getGeoBoundingBox() {
        return geo_bounding_box;
    }

    public void setGeoBoundingBox(GeoBoundingBox geoBoundingBox) {
        this.geo_bounding_box = geoBoundingBox;
    }

}
