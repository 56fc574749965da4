package com.elvovan.ineos.listeners;

/**
 * Listener to listen click on EditText's Drawable
 */
public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT};
    /**
     * target says which of the four drawable positions was tapped.
     */
    void onClick(DrawablePosition target);
}
