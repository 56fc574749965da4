package com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineCommandReceived {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("data")
    @Expose
    private OfflineDevice data;

    public String getMessage() {
        return message;
    }

    public OfflineDevice getData() {
        return data;
    }
}
