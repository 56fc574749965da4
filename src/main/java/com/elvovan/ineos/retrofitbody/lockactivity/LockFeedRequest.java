/*
 * Wraps a single LockData under the key data, which stays null until setData is called.
 */
package com.elvovan.ineos.retrofitbody.lockactivity;

public class LockFeedRequest {


    private LockData data;

    public LockData getData() {
        return data;
    }

    public void setData(LockData data) {
        this.data = data;
    }
}
