package com.prirara.app.reader02.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.anim.BounceTopEnter;
import com.prirara.app.reader02.anim.SlideBottomExit;
import com.prirara.app.reader02.interfaces.OnBtnClickL;

/**
 * A question with a left and a right button. It bounces in from the top as it shows and slides
 * out to the bottom as it is dismissed.
 */
public class NormalDialog extends Dialog {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private TextView title, content, btnLeft, btnRight;
    private View root;
    private String contentText = "";
    /**
     * Default button texts until btnText is called.
     */
    private String leftText = "取消", rightText = "确定";
    private int style = STYLE_ONE;
    private float titleTextSize = 20;
    private OnBtnClickL onBtnLeftClickL, onBtnRightClickL;
    /**
     * True while the exit animation runs.
     */
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        root = findViewById(R.id.normal_root);
        title = (TextView) findViewById(R.id.normal_title);
        content = (TextView) findViewById(R.id.normal_content);
        btnLeft = (TextView) findViewById(R.id.normal_btn_left);
        btnRight = (TextView) findViewById(R.id.normal_btn_right);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the button does not dismiss the dialog; the listener has to
                // do it.
                if (onBtnLeftClickL != null) onBtnLeftClickL.onBtnClick(); else dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnRightClickL != null) onBtnRightClickL.onBtnClick(); else dismiss();
            }
        });
        // Applies whatever the setters stored before the views existed.
        bind();
    }

    private void bind() {
        // Before onCreate the views are null; the values are kept and applied in onCreate.
        if (title == null) return;
        // STYLE_TWO centres the title and content; any other value aligns them left.
        int gravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        title.setGravity(gravity);
        title.setTextSize(titleTextSize);
        content.setGravity(gravity);
        content.setText(contentText);
        btnLeft.setText(leftText);
        btnRight.setText(rightText);
    }

    public NormalDialog content(String text) {
        contentText = text;
        bind();
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        bind();
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        titleTextSize = size;
        bind();
        return this;
    }

    public void btnText(String left, String right) {
        leftText = left;
        rightText = right;
        bind();
    }

    public void setOnBtnClickL(OnBtnClickL left, OnBtnClickL right) {
        onBtnLeftClickL = left;
        onBtnRightClickL = right;
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate the first time, so root exists by the time the animation
        // starts.
        new BounceTopEnter().playOn(root, null);
    }

    @Override
    public void dismiss() {
        // A second dismiss during the animation, or one before the views exist, closes the dialog
        // at once without animating.
        if (dismissing || root == null) {
            super.dismiss();
            return;
        }
        dismissing = true;
        new SlideBottomExit().playOn(root, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                // Calling this class's own dismiss here would start the animation again, so the
                // Dialog's dismiss is called directly.
                NormalDialog.super.dismiss();
            }
        });
    }
}
