/*
 * Wraps the attachment list found under the data key of the answer.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachmentReceived {

    /**
     * Starts null, so getData returns null unless the answer holds a data key.
     */
    @SerializedName("data")
    @Expose
    private List<AttachmentData> data = null;

    public List<AttachmentData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AttachmentReceived{" +
                "data=" + data +
                '}';
    }
}
