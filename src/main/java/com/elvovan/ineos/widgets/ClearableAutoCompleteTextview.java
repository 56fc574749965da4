/*
 * Watches touch events: a lift inside the strip made of the right padding plus the width of the
 * end drawable calls the listener and consumes the event. Every other touch goes to the normal
 * text-view handling. With no listener or no end drawable set, the view acts as a plain
 * AutoCompleteTextView.
 */
package com.elvovan.ineos.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoCompleteTextView whose right-hand drawable (the clear icon) reports a tap to a no-argument
 * listener; the caller decides what clearing means.
 */
public class ClearableAutoCompleteTextview extends AppCompatAutoCompleteTextView {

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener clearListener;

    public ClearableAutoCompleteTextview(Context context) {
        super(context);
    }

    public ClearableAutoCompleteTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableAutoCompleteTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // icon.
        Drawable clear = getCompoundDrawables()[2];
        if (clearListener != null && clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            clearListener.onClear();
            // Consuming the lift keeps the base class from also handling it as a tap in the text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
