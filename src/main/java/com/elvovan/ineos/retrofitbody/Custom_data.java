/*
 * Holds a smartComplete flag and a completeDuration string, which start as false and null until
 * set. The duration text is stored without any format check.
 */
package com.elvovan.ineos.retrofitbody;

public class Custom_data {

    private boolean smartComplete;
    private String completeDuration;

    public boolean isSmartComplete() {
        return smartComplete;
    }

    public void setSmartComplete(boolean smartComplete) {
        this.smartComplete = smartComplete;
    }

    public String getCompleteDuration() {
        return completeDuration;
    }

    public void setCompleteDuration(String completeDuration) {
        this.completeDuration = completeDuration;
    }
}
