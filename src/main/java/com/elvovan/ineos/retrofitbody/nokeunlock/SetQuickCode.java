/*
 * Pairs a lock mac with a QuickClicks list for the quick_clicks key; unlike RevokeRequest, the
 * getter and setter keep the underscore name.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import java.util.List;

public class SetQuickCode {

    private String mac;
    private List<QuickClicks> quick_clicks;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<QuickClicks> getQuick_clicks() {
        return quick_clicks;
    }

    public void setQuick_clicks(List<QuickClicks> quick_clicks) {
        this.quick_clicks = quick_clicks;
    }

}
