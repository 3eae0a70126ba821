/* Stand-in for FlycoAnimation (com.flyco.animation, bundled with FlycoDialog 1.3.x): the base of
 * the show and dismiss animations a dialog plays on its content view. Each subclass gives the
 * animators for a view; playOn runs them together. */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    private static final long DURATION = 500;

    /** The animators that move the given view. */
    protected abstract Animator[] createAnimators(View view);

    /** Plays the animation on the view; the listener, if any, hears when it ends. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAnimators(view));
        set.setDuration(DURATION);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
