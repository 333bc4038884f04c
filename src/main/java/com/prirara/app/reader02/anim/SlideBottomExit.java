package com.prirara.app.reader02.anim;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class SlideBottomExit extends BaseAnimatorSet {
    public void setAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // Slides down 250dp while fading out; at density 2.0 that is 500px. No duration is set
        // here, so the base class value applies.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "translationY", 0, 250 * metrics.density),
            ObjectAnimator.ofFloat(view, "alpha", 1, 0)
        );
    }
}
