/*
 * Maps one attachment of the answer onto fields through Gson, with each JSON key named in its
 * SerializedName. The id, label, entity type and url have getters; entityId has none and shows up
 * only in toString.
 */
package com.elvovan.ineos.retrofitbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentData {

    /**
     * A primitive int, so an answer without attachment_id leaves it at 0 rather than null.
     */
    @SerializedName("attachment_id")
    @Expose
    private int attachmentId;
    @SerializedName("display_label")
    @Expose
    private String displayLabel;
    @SerializedName("entity_type")
    @Expose
    private String entityType;
    /**
     * No getter reads this value; toString is its only output.
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Local row state (0 idle, 1 delete pending); transient, so it is neither sent nor read.
     */
    private transient int status = 0;

    public int getAttachmentId() {
        return attachmentId;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints the local status next to the received fields, so a log line shows whether a delete is
     * pending for that row.
     */
    @Override
    public String toString() {
        return "AttachmentData{" +
                "attachmentId=" + attachmentId +
                ", displayLabel='" + displayLabel + '\'' +
                ", entityType='" + entityType + '\'' +
                ", entityId='" + entityId + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                '}';
    }
}
