// Stand-in for the FloatingTextButton library, written from the app's callers (AttachmentActivity
// shows/hides it, sets its title and clicks it): a rounded, raised text button; reads app:floating_title.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.elvovan.ineos.R;

public class FloatingTextButton extends AppCompatTextView {

    public FloatingTextButton(Context context) {
        this(context, null);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingTextButton);
        setTitle(a.getString(R.styleable.FloatingTextButton_floating_title));
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        // The fill always comes from colorAccent, and the library's colour and icon attributes are
        // not read, so this button never shows an icon.
        bg.setColor(context.getResources().getColor(R.color.colorAccent, context.getTheme()));
        bg.setCornerRadius(24 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setElevation(6 * density);
        setClickable(true);
        setFocusable(true);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
