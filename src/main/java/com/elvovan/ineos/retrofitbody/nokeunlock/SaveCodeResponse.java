package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveCodeResponse {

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
}
