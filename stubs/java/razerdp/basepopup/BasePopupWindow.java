/* Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), backed by an
 * android.widget.PopupWindow that covers the screen: a dimmed backdrop (setBackground changes it,
 * 0 removes it) holding the content view the subclass creates in onCreateContentView. The content
 * sits by setPopupGravity: on the screen for showPopupWindow(), around the anchor view or the
 * screen point otherwise (BOTTOM below it, TOP above it, CENTER over it). A tap on the backdrop,
 * the back key or dismiss() closes it, after the dismiss animation if one is set. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND = Color.parseColor("#8f000000");

    private final Context mContext;
    private final PopupFrame mFrame;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    /** What the content is placed against: a view, a screen point, or (both null) the screen. */
    private View mAnchorView;
    private int[] mAnchorPoint;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mFrame = new PopupFrame(context);
        mFrame.setBackgroundColor(DEFAULT_BACKGROUND);
        mContentView = onCreateContentView();
        mFrame.addView(mContentView);
        mPopupWindow = new PopupWindow(mFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    /** Inflates the popup's content from a layout. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mFrame, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Drawable resource of the backdrop; 0 leaves it clear. */
    public BasePopupWindow setBackground(int drawableRes) {
        if (drawableRes == 0) {
            mFrame.setBackground(null);
        } else {
            mFrame.setBackgroundResource(drawableRes);
        }
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return this;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    /** Shows the content placed on the screen by the popup gravity. */
    public void showPopupWindow() {
        mAnchorView = null;
        mAnchorPoint = null;
        show(activityDecor());
    }

    /** Shows the content placed against the anchor view. */
    public void showPopupWindow(View anchorView) {
        mAnchorView = anchorView;
        mAnchorPoint = null;
        show(anchorView);
    }

    /** Shows the content placed against a point on the screen. */
    public void showPopupWindow(int x, int y) {
        mAnchorView = null;
        mAnchorPoint = new int[]{x, y};
        show(activityDecor());
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        if (mDismissAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(mDismissAnimation);
        // Closes after the animation's time rather than on its end callback, which needs frames
        // to be drawn.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDismissing = false;
                mContentView.clearAnimation();
                mPopupWindow.dismiss();
            }
        }, mDismissAnimation.getDuration());
    }

    private void show(final View parent) {
        if (parent.getWindowToken() == null) {
            // The window the popup belongs to is not up yet: show once it is attached.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    show(parent);
                }
            });
            return;
        }
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if (mShowAnimation != null) {
            mContentView.startAnimation(mShowAnimation);
        }
    }

    private View activityDecor() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((Activity) context).getWindow().getDecorView();
    }

    /** Hears when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    /** The full-screen backdrop: places the content and closes the popup on a tap beside it. */
    private class PopupFrame extends FrameLayout {

        PopupFrame(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View child = getChildAt(0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int[] frameOnScreen = new int[2];
            getLocationOnScreen(frameOnScreen);
            Rect anchor;
            if (mAnchorView != null) {
                int[] anchorOnScreen = new int[2];
                mAnchorView.getLocationOnScreen(anchorOnScreen);
                int l = anchorOnScreen[0] - frameOnScreen[0];
                int t = anchorOnScreen[1] - frameOnScreen[1];
                anchor = new Rect(l, t, l + mAnchorView.getWidth(), t + mAnchorView.getHeight());
            } else if (mAnchorPoint != null) {
                int l = mAnchorPoint[0] - frameOnScreen[0];
                int t = mAnchorPoint[1] - frameOnScreen[1];
                anchor = new Rect(l, t, l, t);
            } else {
                anchor = null;
            }
            int frameWidth = right - left;
            int frameHeight = bottom - top;
            int x;
            int y;
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (anchor == null) {
                x = horizontal == Gravity.LEFT ? 0
                        : horizontal == Gravity.RIGHT ? frameWidth - width : (frameWidth - width) / 2;
                y = vertical == Gravity.TOP ? 0
                        : vertical == Gravity.BOTTOM ? frameHeight - height : (frameHeight - height) / 2;
            } else {
                x = horizontal == Gravity.LEFT ? anchor.left
                        : horizontal == Gravity.RIGHT ? anchor.right - width : anchor.centerX() - width / 2;
                y = vertical == Gravity.TOP ? anchor.top - height
                        : vertical == Gravity.BOTTOM ? anchor.bottom : anchor.centerY() - height / 2;
            }
            // Keep the content on the screen.
            x = Math.max(0, Math.min(x, frameWidth - width));
            y = Math.max(0, Math.min(y, frameHeight - height));
            child.layout(x, y, x + width, y + height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View child = getChildAt(0);
                float ex = event.getX();
                float ey = event.getY();
                if (ex < child.getLeft() || ex > child.getRight() || ey < child.getTop() || ey > child.getBottom()) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
