// Stand-in for the loading-button library's CircularProgressButton, written from the app's callers
// (LoginActivity.showLoading): a plain button whose progress state is "disabled, text replaced".
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private static final String PROGRESS_TEXT = "Please wait...";

    /** Text shown before startAnimation(); null while not in the progress state. */
    private CharSequence savedText;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enters the progress state: the button is disabled and shows a waiting text. */
    public void startAnimation() {
        if (savedText != null) {
            return;
        }
        savedText = getText();
        setEnabled(false);
        setText(PROGRESS_TEXT);
    }

    /** Leaves the progress state: the old text comes back and the button is enabled again. */
    public void revertAnimation() {
        if (savedText == null) {
            return;
        }
        setText(savedText);
        savedText = null;
        setEnabled(true);
    }
}
