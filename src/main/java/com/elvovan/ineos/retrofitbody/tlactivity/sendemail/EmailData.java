/*
 * Holds the values for an email about a scan action: who performed it, the BOL, a date, and the
 * material codes for the railcar and in the BOL. The fields have no annotations, so their names
 * serve directly as JSON keys when Gson serializes the object.
 */
package com.elvovan.ineos.retrofitbody.tlactivity.sendemail;

public class EmailData {

    private String action_performed_by;
    private String bol;
    /**
     * Kept as a String, not a timestamp, so any date formatting must be done before setDate is
     * called.
     */
    private String date;
    private String material_code_for_railcar;
    private String material_code_in_bol;

    public String getMaterial_code_for_railcar() {
        return material_code_for_railcar;
    }

    public void setMaterial_code_for_railcar(String material_code_for_railcar) {
        this.material_code_for_railcar = material_code_for_railcar;
    }

    public String getBol() {
        return bol;
    }

    public void setBol(String bol) {
        this.bol = bol;
    }

    public String getMaterial_code_in_bol() {
        return material_code_in_bol;
    }

    public void setMaterial_code_in_bol(String material_code_in_bol) {
        this.material_code_in_bol = material_code_in_bol;
    }

    public String getAction_performed_by() {
        return action_performed_by;
    }

    public void setAction_performed_by(String action_performed_by) {
        this.action_performed_by = action_performed_by;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
