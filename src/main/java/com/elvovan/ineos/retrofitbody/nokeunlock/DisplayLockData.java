/*
 * Gson target for one lock entry: its mac plus a list of DisplayQuickClicks read from
 * quick_clicks.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayLockData {

    @SerializedName("mac")
    @Expose
    private String mac;
    /**
     * Null rather than empty when the JSON omits quick_clicks, so check for null before iterating.
     */
    @SerializedName("quick_clicks")
    @Expose
    private List<DisplayQuickClicks> quickClicks = null;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<DisplayQuickClicks> getQuickClicks() {
        return quickClicks;
    }

    public void setQuickClicks(List<DisplayQuickClicks> quickClicks) {
        this.quickClicks = quickClicks;
    }

}
