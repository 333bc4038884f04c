package com.prirara.app.reader02.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back image with its text on the left, the title and its subtitle in the
 * middle, an action text on the right and a divider along the bottom.
 */
public class TitleBar extends RelativeLayout {

    private final TextView leftText;
    private final TextView title;
    private final TextView subTitle;
    private final TextView actionText;
    private final View divider;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten dp, cut to whole pixels: at density 1.5 that is 15.
        int padding = dp(10);
        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, leftParams);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        subTitle = new TextView(context);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The subtitle and the action text start hidden and take no space.
        subTitle.setVisibility(GONE);
        center.addView(title);
        center.addView(subTitle);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar rather than between the left and right texts, so a long title
        // may overlap them.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);

        actionText = new TextView(context);
        actionText.setGravity(Gravity.CENTER_VERTICAL);
        actionText.setPadding(padding, 0, padding, 0);
        actionText.setVisibility(GONE);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionText, actionParams);

        divider = new View(context);
        // One pixel high at every density. Added last, so it draws over the bottom edge of the
        // other children.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    private int dp(int value) {
        // Truncates rather than rounds.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setLeftImageResource(int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitle.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        actionText.setTextColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }
}
