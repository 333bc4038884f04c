package com.prirara.app.reader02.anim;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class BounceTopEnter extends BaseAnimatorSet {

  public BounceTopEnter() {
    // One second for the whole bounce.
    this.duration = 1000;
  }

  public void setAnimation(View view) {
    DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
    // Keyframes drop from 250dp above into place, overshoot 30px down, come back 10px up, then
    // settle at 0. The 30 and -10 are raw pixels, not scaled by density. Alpha reaches 1 within
    // the first third.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
        ObjectAnimator.ofFloat(view, "translationY", -250 * metrics.density, 30, -10, 0)
    );
  }
}
