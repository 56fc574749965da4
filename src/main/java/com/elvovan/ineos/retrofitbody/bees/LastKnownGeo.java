/*
 * Holds the top-left and bottom-right corners of a box as strings, passed through without parsing
 * or validation.
 */
package com.elvovan.ineos.retrofitbody.bees;

public class LastKnownGeo {

    /**
     * Argument order is top-left, then bottom-right; swapping them swaps the corners without any
     * error.
     */
    public LastKnownGeo(String top_left, String bottom_right){
        this.top_left = top_left;
        this.bottom_right = bottom_right;
    }
    private String top_left;
    private String bottom_right;

    public String getTopLeft() {
        return top_left;
    }

    public void setTopLeft(String topLeft) {
        this.top_left = topLeft;
    }

    public String getBottomRight() {
        return bottom_right;
    }

    public void setBottomRight(String bottomRight) {
        this.bottom_right = bottomRight;
    }

}
