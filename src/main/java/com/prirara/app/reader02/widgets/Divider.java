package com.prirara.app.reader02.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line under each row of a vertical RecyclerView.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public Divider(Context context) {
        paint.setColor(Color.parseColor("#e0e0e0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves one pixel under each row, the space that onDraw paints.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line runs from the parent's left padding to its right padding, and only under
            // children that are laid out now.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
