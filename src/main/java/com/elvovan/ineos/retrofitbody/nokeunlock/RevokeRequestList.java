/*
 * Wraps the list of RevokeRequest entries so they go out together under one key.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import java.util.List;

public class RevokeRequestList {

    /**
     * Stores the caller's list reference, so later changes to that list show up in this object.
     */
    public RevokeRequestList(List<RevokeRequest> revoke){
        this.revoke = revoke;
    }

    /**
     * The JSON key is the field name revoke.
     */
    private List<RevokeRequest> revoke;

    public List<RevokeRequest> getRevoke() {
        return revoke;
    }

    public void setRevoke(List<RevokeRequest> revoke) {
        this.revoke = revoke;
    }

}
