/*
 * Data holder for one bee entry: UUID, name and IMEI strings, plus a Gson JsonObject of custom
 * fields with no fixed keys. No SerializedName annotations are present, so Gson uses the
 * snake_case field names themselves as the JSON keys.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.JsonObject;

public class BeeDetails {
    private String bee_uuid;
    private String bee_name;
    private String bee_imei;
    private JsonObject custom_fields;

    public String getBee_uuid() {
        return bee_uuid;
    }

    public void setBee_uuid(String bee_uuid) {
        this.bee_uuid = bee_uuid;
    }

    public String getBee_name() {
        return bee_name;
    }

    public void setBee_name(String bee_name) {
        this.bee_name = bee_name;
    }

    public String getBee_imei() {
        return bee_imei;
    }

    public void setBee_imei(String bee_imei) {
        this.bee_imei = bee_imei;
    }

    public JsonObject getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(JsonObject custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public String toString() {
        // Builds a debug string: string fields appear in single quotes, nulls print as null, and
        // custom_fields prints as its JSON text.
        return "BeeDetails{" +
                "bee_uuid='" + bee_uuid + '\'' +
                ", bee_name='" + bee_name + '\'' +
                ", bee_imei='" + bee_imei + '\'' +
                ", custom_fields=" + custom_fields +
                '}';
    }
}
