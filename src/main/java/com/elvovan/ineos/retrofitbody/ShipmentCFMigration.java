/*
 * Gson fills total and data from the answer. Only data, and each field's label, have getters, so
 * name, type and required are read by nothing shown here.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET v2/autocrud/custom_fields: the total and the custom-field definitions.
 */
public class ShipmentCFMigration {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("data")
    @Expose
    private List<CustomField> data = null;

    /**
     * One definition; CreateShipmentFragment shows its label as the input hint and uses it as the
     * key of the value sent.
     */
    public static class CustomField {

        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("required")
        @Expose
        private boolean required;

        public String getLabel() {
            return label;
        }
    }

    public List<CustomField> getData() {
        return data;
    }
}
