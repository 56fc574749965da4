package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllLockReceived {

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
    private AllLockData data;

    public AllLockData getData() {
        return data;
    }
}
