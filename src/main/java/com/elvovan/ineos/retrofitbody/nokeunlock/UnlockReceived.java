package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlockReceived {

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
    private UnlockData data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public UnlockData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UnlockReceived{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                ", data=" + data +
                '}';
    }
}
