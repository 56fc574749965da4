package com.elvovan.ineos.retrofitbody.nokeunlock;

/**
 * Sent under the keys session and mac.
 */
public class UnlockRequest {

    public UnlockRequest(String session, String mac) {
        this.session = session;
        this.mac = mac;
    }

    private String session;
    private String mac;
}
