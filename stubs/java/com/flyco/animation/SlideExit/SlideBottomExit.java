/* Stand-in for FlycoAnimation's SlideExit.SlideBottomExit (com.flyco.animation): slides the view
 * down by the screen height while it fades out. */
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    protected Animator[] createAnimators(View view) {
        float distance = view.getResources().getDisplayMetrics().heightPixels;
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0)
        };
    }
}
