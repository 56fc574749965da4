package com.elvovan.ineos.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.elvovan.ineos.listeners.DrawableClickListener;
import com.elvovan.ineos.listeners.DrawableClickListener.DrawablePosition;

/**
 * EditText that reports a tap on one of its compound drawables to a DrawableClickListener. Without
 * a listener it behaves as a plain EditText.
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition position = tappedDrawable((int) event.getX(), (int) event.getY());
            if (position != null) {
                clickListener.onClick(position);
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compound drawables are laid out left, top, right, bottom; a touch inside the strip that a
     * drawable occupies along the view's edge counts as a tap on it.
     */
    private DrawablePosition tappedDrawable(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        Rect bounds;
        if (drawables[2] != null) {
            bounds = drawables[2].getBounds();
            if (x >= getWidth() - getPaddingRight() - bounds.width()) return DrawablePosition.RIGHT;
        }
        if (drawables[0] != null) {
            bounds = drawables[0].getBounds();
            if (x <= getPaddingLeft() + bounds.width()) return DrawablePosition.LEFT;
        }
        if (drawables[1] != null) {
            bounds = drawables[1].getBounds();
            if (y <= getPaddingTop() + bounds.height()) return DrawablePosition.TOP;
        }
        if (drawables[3] != null) {
            bounds = drawables[3].getBounds();
            if (y >= getHeight() - getPaddingBottom() - bounds.height()) return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
