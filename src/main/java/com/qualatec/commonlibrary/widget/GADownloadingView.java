/*
 * Draws a download progress ring: a track circle, a progress arc from twelve o'clock sweeping
 * mProgress percent of the circle, and the percentage text centred inside. performAnimation starts
 * an endless, linear 1.2-second cycle that redraws each frame with a 30-degree arc at mSpinAngle.
 * updateProgress clamps and stores the percentage and stops the spin at 100, and releaseAnimation
 * stops it and resets both values to 0. onDraw reads only mProgress, mSpinAngle and whether the
 * animator is running, so callers just set state and the next draw shows it.
 */
package com.qualatec.commonlibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 下载进度View：灰色圆环上画出已下载的红色圆弧，中间显示百分比。
 * While the animation runs a short arc turns around the ring, so the view shows that a download
 * is going on even before the first progress arrives.
 */
public class GADownloadingView extends View {

    /**
     * Track and progress strokes share one 6dp width, which onDraw uses to inset the ring's
     * rectangle.
     */
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    /**
     * Percentage from 0 to 100; updateProgress keeps it in that range.
     */
    private int mProgress;
    /** Start angle of the turning arc, in degrees. */
    private float mSpinAngle;
    private ValueAnimator mAnimator;

    public GADownloadingView(Context context) {
        this(context, null);
    }

    public GADownloadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GADownloadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(6);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#F15048"));
        mTextPaint.setColor(Color.parseColor("#262626"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * 开始下载动画
     */
    public void performAnimation() {
        // The animator is created once and reused, so repeated calls add no more listeners. The
        // isStarted check keeps a running spin from jumping back to 0 degrees.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 360f);
            mAnimator.setDuration(1200);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mSpinAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    /**
     * 停止动画并清空进度
     */
    public void releaseAnimation() {
        if (mAnimator != null) {
            // After cancel the animator is no longer running, so the invalidate below draws the
            // ring without the turning arc.
            mAnimator.cancel();
        }
        mSpinAngle = 0;
        mProgress = 0;
        invalidate();
    }

    /**
     * 更新进度，0-100；100 时动画停止
     */
    public void updateProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        // At 100 the spin stops; a later performAnimation would start it again from 0 degrees.
        if (mProgress == 100 && mAnimator != null) {
            mAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it no longer calls invalidate on a detached view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 100dp square; resolveSize lets an exact or smaller size from the parent win.
        int size = (int) dp(100);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the rectangle is inset by half its width to
        // keep the ring inside. E.g. a 300px view at density 3 has an 18px stroke, so the
        // rectangle spans 9 to 291.
        float half = mTrackPaint.getStrokeWidth() / 2f;
        // The ring fills the largest square in the padded area, centred along the longer side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mArcRect.set(left + half, top + half, left + size - half, top + size - half);

        canvas.drawOval(mArcRect, mTrackPaint);
        if (mProgress > 0) {
            // Starts at -90 degrees (twelve o'clock) and sweeps clockwise; e.g. 25 percent gives a
            // 90-degree arc.
            canvas.drawArc(mArcRect, -90, mProgress * 360f / 100f, false, mProgressPaint);
        }
        if (mAnimator != null && mAnimator.isRunning()) {
            // A fixed 30-degree arc, offset by the same -90 degrees, that goes round once per
            // animation cycle.
            canvas.drawArc(mArcRect, mSpinAngle - 90, 30, false, mProgressPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the middle of the text sits at the
        // ring's centre.
        float baseline = mArcRect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mProgress + "%", mArcRect.centerX(), baseline, mTextPaint);
    }

    /**
     * Keeps the fractional pixel value, which the stroke width and the measured size use.
     */
    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
