/*
 * Carries one scan activity record: a BOL and a rail car id, their two scan times, the material
 * code and description from the railcar and from the BOL, a match value, user and account ids, and
 * a location. The fields have no annotations, so when Gson serializes the record each snake_case
 * field name becomes its JSON key, and renaming a field changes what is sent.
 */
package com.elvovan.ineos.retrofitbody.tlactivity;

public class TLData {
    private String bol;
    private String rail_car_id;
    private String additional_info;
    /**
     * Primitive longs and ints default to 0, so an unset scan time, id or match value is sent as 0
     * rather than left out, while unset String and location fields stay null, which Gson omits by
     * default.
     */
    private long bol_scan_time;
    private long ocr_scan_time;
    private int match;
    private int user;
    private int account_id;
    /**
     * Nested as its own object, so Gson writes it as a JSON object under the key location.
     */
    private TLLocation location;
    private String railcar_material_desc;
    private String bol_material_desc;
    private String bol_material_code;
    private String railcar_material_code;

    public TLLocation getLocation() {
        return location;
    }

    public void setLocation(TLLocation location) {
        this.location = location;
    }

    public String getRail_car_id() {
        return rail_car_id;
    }

    public void setRail_car_id(String rail_car_id) {
        this.rail_car_id = rail_car_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getRailcar_material_desc() {
        return railcar_material_desc;
    }

    public void setRailcar_material_desc(String railcar_material_desc) {
        this.railcar_material_desc = railcar_material_desc;
    }

    public String getBol_material_desc() {
        return bol_material_desc;
    }

    public void setBol_material_desc(String bol_material_desc) {
        this.bol_material_desc = bol_material_desc;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public String getBol() {
        return bol;
    }

    public void setBol(String bol) {
        this.bol = bol;
    }

    public long getBol_scan_time() {
        return bol_scan_time;
    }

    public void setBol_scan_time(long bol_scan_time) {
        this.bol_scan_time = bol_scan_time;
    }

    public long getOcr_scan_time() {
        return ocr_scan_time;
    }

    public void setOcr_scan_time(long ocr_scan_time) {
        this.ocr_scan_time = ocr_scan_time;
    }

    public int getMatch() {
        return match;
    }

    public String getBol_material_code() {
        return bol_material_code;
    }

    public void setBol_material_code(String bol_material_code) {
        this.bol_material_code = bol_material_code;
    }

    public String getRailcar_material_code() {
        return railcar_material_code;
    }

    public void setRailcar_material_code(String railcar_material_code) {
        this.railcar_material_code = railcar_material_code;
    }
}
