/*
 * Holds three strings read from the JSON keys countryCode, tz and timezoneId, and a missing key
 * leaves its field null.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentLocationTimezone {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    /**
     * The tz and timezoneId values are stored independently, and nothing here checks their format
     * or whether they agree.
     */
    @SerializedName("tz")
    @Expose
    private String tz;
    @SerializedName("timezoneId")
    @Expose
    private String timezoneId;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

}
