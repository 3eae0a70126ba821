/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.widget.base.BaseDialog): a Dialog whose content
 * is the view the subclass builds in onCreateView. Before each show setUiBeforShow runs; the window
 * then takes widthScale/heightScale of the screen (full width and wrapped height unless told
 * otherwise) at the centre, or where showAtLocation puts it, and the show animation plays on the
 * content. dismiss plays the dismiss animation first; superDismiss closes at once. */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /** Shares of the screen's width and height; 0 leaves that side to the content. */
    private float mWidthScale = 1;
    private float mHeightScale;
    int mGravity = Gravity.CENTER;
    private int mX;
    private int mY;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private View mContentView;
    /** True while the dismiss animation runs, so a second dismiss does not start it again. */
    private boolean mDismissing;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /**
     * isPopupStyle only changes the look of popup-like dialogs in the library; here every dialog
     * is shown the same way.
     */
    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        // The content brings its own background; the window adds no frame around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mWidthScale > 0 ? (int) (dm.widthPixels * mWidthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = mHeightScale > 0 ? (int) (dm.heightPixels * mHeightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = mGravity;
        lp.x = mX;
        lp.y = mY;
        window.setAttributes(lp);
        mDismissing = false;
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    /** Shows the dialog with the given window gravity and offsets. */
    public void showAtLocation(int gravity, int x, int y) {
        mGravity = gravity;
        mX = x;
        mY = y;
        show();
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mContentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        });
    }

    /** Closes the dialog at once, without the dismiss animation. */
    public void superDismiss() {
        super.dismiss();
        mDismissing = false;
        if (mContentView != null) {
            // Undo what an animation left on the content, so the next show starts from a plain view.
            mContentView.setAlpha(1);
            mContentView.setRotation(0);
            mContentView.setTranslationY(0);
            mContentView.setScaleX(1);
            mContentView.setScaleY(1);
        }
    }
}
