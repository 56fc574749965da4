// Stand-in for the CheckView library, written from the app's callers (OperationsActivity calls
// check() on success): a circle that gets a tick drawn in it once checked.
package cdflynn.android.library.checkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Shows the tick. */
    public void check() {
        checked = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = Math.max(4f, Math.min(w, h) / 12f);
        paint.setStrokeWidth(stroke);
        paint.setColor(checked ? Color.rgb(46, 125, 50) : Color.LTGRAY);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - stroke, paint);
        if (checked) {
            canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.44f, h * 0.68f, paint);
            canvas.drawLine(w * 0.44f, h * 0.68f, w * 0.74f, h * 0.36f, paint);
        }
    }
}
