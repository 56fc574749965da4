package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every Noke core API answer: "success" or "failure", a message and an error code;
 * the answers with data extend it.
 */
public class NokeResponse {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error_code")
    @Expose
    private int errorCode;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
