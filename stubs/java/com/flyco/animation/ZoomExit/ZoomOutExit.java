/* Stand-in for FlycoAnimation's ZoomExit.ZoomOutExit (com.flyco.animation): shrinks the view to a
 * third of its size while it fades out. */
package com.flyco.animation.ZoomExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {

    @Override
    protected Animator[] createAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0)
        };
    }
}
