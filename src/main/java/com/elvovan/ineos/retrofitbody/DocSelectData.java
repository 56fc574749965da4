/*
 * Tracks one file picked for upload: its name, path and upload progress, all through getters and
 * setters.
 */
package com.elvovan.ineos.retrofitbody;

public class DocSelectData {

    private String fileName;
    private String filePath;
    /**
     * 0 pending, 1 uploading, 2 done.
     */
    private int uploadStatus;
    /**
     * Set apart from uploadStatus; no setter ties the two, so a caller updating one must update
     * the other itself.
     */
    private boolean uploaded;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
