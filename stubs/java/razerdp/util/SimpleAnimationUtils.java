/* Stand-in for BasePopup 2.x (razerdp.util.SimpleAnimationUtils): ready-made popup animations. */
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class SimpleAnimationUtils {

    /** Grows the view from nothing to full size (in) or shrinks it away (out), about its centre. */
    public static Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0 : 1;
        float to = in ? 1 : 0;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
