/*
 * Pairs a lock mac with the RevokeCode list sent under quick_clicks; the fields sit below the
 * accessors but serialize under their own names.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import java.util.List;

public class RevokeRequest {

    public List<RevokeCode> getQuickClicks() {
        return quick_clicks;
    }

    public void setQuickClicks(List<RevokeCode> quickClicks) {
        this.quick_clicks = quickClicks;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    private List<RevokeCode> quick_clicks;
    private String mac ;
}
