package com.prirara.app.reader02.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class SlideBottomExit extends BaseAnimatorSet {
    public SlideBottomExit() {
    }

    public void setAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // Slides down 250dp while fading out; at density 2.0 that is 500px. No duration is set
        // here, so the base class value applies.
        this.animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, 250.0F * metrics.density}), ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F})});
    }
}
