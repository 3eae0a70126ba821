/* Stand-in for SuperTextView 3.x (com.coorchice.library.SuperTextView): a TextView that draws a
 * rounded background in its solid colour and a rounded outline in its stroke colour behind the
 * text. Both start transparent (nothing drawn); the corners are 4dp and the outline 1dp wide. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SuperTextView extends AppCompatTextView {

    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private final float mCorner;
    private final float mStrokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mCorner = 4 * density;
        mStrokeWidth = density;
    }

    public int getSolid() {
        return mSolid;
    }

    public void setSolid(int solid) {
        mSolid = solid;
        invalidate();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        invalidate();
    }

    public int getTextColor() {
        return getCurrentTextColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the outline, so the whole outline lies inside the view.
        float inset = mStrokeWidth / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (Color.alpha(mSolid) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mSolid);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        if (Color.alpha(mStrokeColor) != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        super.onDraw(canvas);
    }
}
