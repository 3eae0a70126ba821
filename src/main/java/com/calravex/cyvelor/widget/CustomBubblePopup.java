/*
 * A bubble under (or above) its anchor view with a small triangle pointing at it; it holds the
 * font-size row for the article page it was given.
 */
package com.calravex.cyvelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calravex.cyvelor.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * onCreateView reads mGravity and the triangle size, and onStart reads the anchor. The setters
 * therefore work only when called before the dialog builds and starts.
 */
public class CustomBubblePopup extends BaseDialog<CustomBubblePopup> {

    private final WebView mWebView;
    private int mGravity = Gravity.BOTTOM;
    private View mAnchorView;
    /**
     * Both sizes are in dp and become pixels through dp() when the view is built. For example, 24
     * x 12 dp at density 2 gives a 48 x 24 px triangle.
     */
    private float mTriangleWidth = 24;
    private float mTriangleHeight = 12;
    /**
     * This field is kept so the same view built here is the one added to the layout; its onDraw
     * reads mGravity to choose which way it points.
     */
    private TriangleView mTriangle;

    public CustomBubblePopup(Context context, WebView webView) {
        super(context);
        mWebView = webView;
        // the bubble is as wide as its content
        widthScale(0);
    }

    /** Gravity.BOTTOM: below the anchor; Gravity.TOP: above it. */
    public CustomBubblePopup gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CustomBubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /** Width of the triangle, in dp. */
    public CustomBubblePopup triangleWidth(float triangleWidth) {
        mTriangleWidth = triangleWidth;
        return this;
    }

    /** Height of the triangle, in dp. */
    public CustomBubblePopup triangleHeight(float triangleHeight) {
        mTriangleHeight = triangleHeight;
        return this;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new TriangleView(mContext);
        View content = View.inflate(mContext, R.layout.layout_article_font_size, null);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        content.setBackground(bg);
        // The triangle sits at the right with a 12 dp margin, so its tip ends up near the bubble's
        // right edge. onStart lines that edge up with the anchor's right edge.
        LinearLayout.LayoutParams triangleLp = new LinearLayout.LayoutParams(dp(mTriangleWidth), dp(mTriangleHeight));
        triangleLp.gravity = Gravity.RIGHT;
        triangleLp.rightMargin = dp(12);
        // The content is a fixed 280 dp wide, and because of widthScale(0) the window takes that
        // width rather than a share of the screen.
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // For TOP the triangle comes after the content and points down at the anchor. Otherwise it
        // comes first and points up, matching the two paths in TriangleView.onDraw.
        if (mGravity == Gravity.TOP) {
            root.addView(content, contentLp);
            root.addView(mTriangle, triangleLp);
        } else {
            root.addView(mTriangle, triangleLp);
            root.addView(content, contentLp);
        }
        ArticleFontSize.bind(content, mWebView);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without an anchor nothing is moved, and the window keeps whatever position BaseDialog
        // gave it.
        if (mAnchorView == null) {
            return;
        }
        // the bubble's right edge lines up with the anchor's, the triangle under the anchor
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        // With RIGHT gravity, x is the distance from the screen's right edge. For example, a 1080
        // px screen with the anchor at x 900 and 100 px wide gives 80. If the anchor runs past the
        // screen, the value is clamped to 0.
        lp.x = Math.max(0, dm.widthPixels - location[0] - mAnchorView.getWidth());
        if (mGravity == Gravity.TOP) {
            View root = window.getDecorView();
            // The decor is measured unspecified so its height is known before layout. The bubble's
            // top is the anchor's top minus that height, floored at 0. For example, an anchor top
            // of 300 and a 400 px bubble give 0, so the bubble overlaps the anchor.
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.y = Math.max(0, location[1] - root.getMeasuredHeight());
        } else {
            // Below the anchor, the bubble's top is the anchor's bottom edge on screen.
            lp.y = location[1] + mAnchorView.getHeight();
        }
        window.setAttributes(lp);
    }

    private int dp(float dp) {
        // The cast truncates the pixel value. For example, 12 dp at density 2.75 is 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /** The white triangle that points at the anchor. */
    private class TriangleView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is a reused field, so it is cleared before each draw; otherwise the
            // triangles would pile up.
            mPath.reset();
            // Both triangles fill the view's bounds. TOP puts the tip at the bottom middle;
            // otherwise the tip is at the top middle.
            if (mGravity == Gravity.TOP) {
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth(), 0);
                mPath.lineTo(getWidth() / 2f, getHeight());
            } else {
                mPath.moveTo(getWidth() / 2f, 0);
                mPath.lineTo(getWidth(), getHeight());
                mPath.lineTo(0, getHeight());
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
