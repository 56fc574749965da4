/*
 * Wraps a TLData record so Gson sends it under the JSON key data.
 */
package com.elvovan.ineos.retrofitbody.tlactivity;

public class TLRequest {
    private TLData data;

    public TLData getData() {
        return data;
    }

    public void setData(TLData data) {
        this.data = data;
    }
}
