/*
 * A row of five stars showing a score: the first stars are filled in, the rest drawn grey. The
 * stars take the view's height (16dp each when the height is not fixed), 4dp apart.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AutoStarHorizontalView extends View {

    private static final int STAR_COUNT = 5;

    private float mStar;
    private final float mDefaultSize;
    private final float mSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public AutoStarHorizontalView(Context context) {
        this(context, null);
    }

    public AutoStarHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultSize = 16 * density;
        mSpacing = 4 * density;
    }

    /**
     * Fills this many whole stars (0 to 5).
     */
    public void setStar(int star) {
        setStar(star, true);
    }

    /**
     * @param star    the score in stars (0 to 5)
     * @param stepped true to fill whole stars only (rounded to the nearest), false to fill a star
     *                partly for the fraction
     */
    public void setStar(float star, boolean stepped) {
        float value = stepped ? Math.round(star) : star;
        mStar = Math.max(0, Math.min(STAR_COUNT, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) mDefaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float size = starSize(height);
        int width = (int) (STAR_COUNT * size + (STAR_COUNT - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    private float starSize(int height) {
        return Math.max(0, height - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize(getHeight());
        if (size <= 0) {
            return;
        }
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(x, top, size);
            mPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawPath(mStarPath, mPaint);
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(x, top, x + size * fill, top + size);
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
            x += size + mSpacing;
        }
    }

    /** A five-pointed star in the square at (left, top) of side size. */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }
}
