package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import java.util.List;

/**
 * One entry of OfflineCommandRequest's issue list, sent under the keys macs and tracking_keys.
 */
public class OfflineDevicePayload {

    private List<String> macs;
    private List<String> tracking_keys;

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setTracking_keys(List<String> tracking_keys) {
        this.tracking_keys = tracking_keys;
    }
}
