/*
 * Builds a layout animation that fades each list child from 30% to full opacity over 150 ms.
 */
package com.calravex.cyvelor.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;

public class ListViewAnimationUtil {

    /** ListView 透明度动画 */
    public static LayoutAnimationController alphaAnima() {

        AnimationSet set = new AnimationSet(false);

        Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);

        // A delay of 1.0 starts each child after the previous child's full duration, so items
        // appear one by one 150 ms apart.
        return new LayoutAnimationController(set, 1.0f);
    }
}
