/*
 * Gson target for one quick-click entry with its code string, pending and revoked flags, and two
 * use counters; the accessors only pass values through.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayQuickClicks {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Both flags are boxed, so absent keys give null, and unboxing them directly throws a
     * NullPointerException.
     */
    @SerializedName("pending")
    @Expose
    private Boolean pending;
    @SerializedName("revoked")
    @Expose
    private Boolean revoked;
    /**
     * Integer counters are null when absent; nothing here relates uses to start_uses or checks
     * that either is non-negative.
     */
    @SerializedName("uses")
    @Expose
    private Integer uses;
    @SerializedName("start_uses")
    @Expose
    private Integer startUses;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getPending() {
        return pending;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public Boolean getRevoked() {
        return revoked;
    }

    public void setRevoked(Boolean revoked) {
        this.revoked = revoked;
    }

    public Integer getUses() {
        return uses;
    }

    public void setUses(Integer uses) {
        this.uses = uses;
    }

    public Integer getStartUses() {
        return startUses;
    }

    public void setStartUses(Integer startUses) {
        this.startUses = startUses;
    }

}
