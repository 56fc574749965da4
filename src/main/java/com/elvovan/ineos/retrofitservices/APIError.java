/*
 * Gson target for error response bodies, which ErrorHandler reads through a Retrofit converter.
 */
package com.elvovan.ineos.retrofitservices;

import com.google.gson.JsonObject;

public class APIError {
    private boolean agreement;
    private int statusCode;
    private String message;
    private String announcement_uuid;
    private JsonObject buffer;

    /**
     * Gson uses this no-arg constructor, so agreement starts true and stays true unless the body
     * says otherwise; the fallback objects made in ErrorHandler also carry true.
     */
    public APIError() {
        this.agreement = true;
    }

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public String getAnnouncement_uuid() {
        return announcement_uuid;
    }

    public JsonObject getBuffer() {
        return buffer;
    }
}
