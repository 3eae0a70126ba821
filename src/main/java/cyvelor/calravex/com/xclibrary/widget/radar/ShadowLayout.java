/*
 * A frame that draws a white rounded card with a soft shadow and a thin border behind its
 * children. The children sit inside the shadow's margin; setBorderColor recolours the border, e.g.
 * to mark a selected card.
 */
package cyvelor.calravex.com.xclibrary.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint mCardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadowSize;
    private final float mCorner;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mShadowSize = 4 * density;
        mCorner = 6 * density;
        mCardPaint.setColor(Color.WHITE);
        mCardPaint.setShadowLayer(mShadowSize, 0, density, Color.parseColor("#1A000000"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#E6E6E6"));
        // the shadow layer is drawn only in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int inset = (int) mShadowSize;
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(mShadowSize, mShadowSize, getWidth() - mShadowSize, getHeight() - mShadowSize);
        canvas.drawRoundRect(mRect, mCorner, mCorner, mCardPaint);
        canvas.drawRoundRect(mRect, mCorner, mCorner, mBorderPaint);
        super.onDraw(canvas);
    }
}
