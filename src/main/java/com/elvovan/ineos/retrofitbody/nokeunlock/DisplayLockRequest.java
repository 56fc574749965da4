/*
 * Body listing lock MAC strings under the key macs.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import java.util.List;

public class DisplayLockRequest {

    private List<String> macs;

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }
}
