// Stand-in for the DotProgressBar library, written from the app's callers (the document adapters
// only look it up in their rows): a row of three dots, one highlighted in turn while visible.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) DOTS;
        float radius = Math.min(slot, getHeight()) / 3f;
        int active = (int) ((SystemClock.uptimeMillis() / 300L) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, radius, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(300);
        }
    }
}
