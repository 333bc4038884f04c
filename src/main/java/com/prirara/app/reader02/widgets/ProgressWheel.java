package com.prirara.app.reader02.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc that shows that something is loading.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#74c041"));
        paint.setStyle(Paint.Style.STROKE);
        // Four dp of stroke.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the stroke is not cut off at the view's edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270-degree arc; the quarter gap is what shows the turning.
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Ten degrees a frame at about 16 ms a frame: a full turn takes 36 frames, about 0.6 s.
        angle = (angle + 10) % 360;
        if (getVisibility() == VISIBLE) {
            // Once the view is not visible, this method posts no further frame.
            postInvalidateDelayed(16);
        }
    }
}
