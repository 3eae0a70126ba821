/* Stand-in for GoodView (com.wx.goodview.GoodView): a PopupWindow that shows an image or a short
 * coloured text just above a view, floats it upward while it fades out, then closes. Whichever of
 * setImage and setTextInfo was called last is shown. */
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    private static final long DURATION = 800;
    /** How far the content rises, in content heights. */
    private static final int RISE = 2;

    private final FrameLayout mFrame;
    private final TextView mContent;
    private Animator mAnimator;

    public GoodView(Context context) {
        super(context);
        mFrame = new FrameLayout(context);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mFrame.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(mFrame);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setImage(int resId) {
        mContent.setText(null);
        mContent.setBackgroundResource(resId);
    }

    /** textSize is in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        mContent.setBackground(null);
        mContent.setText(text);
        mContent.setTextColor(textColor);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Floats the content up from just above the view. */
    public void show(View view) {
        if (mAnimator != null) {
            // Ends the running float, which closes the popup.
            mAnimator.cancel();
        }
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContent.getMeasuredWidth();
        int height = mContent.getMeasuredHeight();
        // The window is tall enough for the whole rise; its bottom sits at the view's top, centred.
        setWidth(width);
        setHeight(height * (RISE + 1));
        showAsDropDown(view, (view.getWidth() - width) / 2, -view.getHeight() - height * (RISE + 1));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mContent, "translationY", 0, -height * RISE),
                ObjectAnimator.ofFloat(mContent, "alpha", 1, 0));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                dismiss();
                mContent.setTranslationY(0);
                mContent.setAlpha(1);
            }
        });
        mAnimator = set;
        set.start();
    }
}
