package com.elvovan.ineos.retrofitbody.nokeunlock;

import java.util.List;

public class RevokeRequestList {

    public RevokeRequestList(List<RevokeRequest> quick_clicks){
        this.revoke = quick_clicks;
    }

    /**
     * The JSON key is the field name revoke, not the quick_clicks used by the constructor and
     * accessors.
     */
    private List<RevokeRequest> revoke;

    public List<RevokeRequest> getQuick_clicks() {
        return revoke;
    }

    public void setQuick_clicks(List<RevokeRequest> quick_clicks) {
        this.revoke = quick_clicks;
    }

}
