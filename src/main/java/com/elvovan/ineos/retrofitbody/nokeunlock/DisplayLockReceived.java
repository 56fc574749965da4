package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayLockReceived {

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
    private List<DisplayLockData> data = null;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DisplayLockData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "DisplayLockReceived{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                ", data=" + data +
                '}';
    }
}
