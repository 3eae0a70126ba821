/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator
 * .indicators.LinePagerIndicator): a rounded bar lineHeight tall at the bottom of the navigator,
 * under the current title and sliding to the next one as the pager scrolls. mode 0 spans the title
 * less xOffset on each side; mode 1 spans the title's text plus xOffset on each side. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mXOffset;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        if (mColors != null && !mColors.isEmpty()) {
            // This stub takes only the current page's colour; LinePagerIndicator blends from the
            // current page's colour to the next page's by positionOffset.
            mPaint.setColor(mColors.get(current % mColors.size()));
        }
        float left = left(mPositionDataList.get(current));
        float right = right(mPositionDataList.get(current));
        left += (left(mPositionDataList.get(next)) - left) * positionOffset;
        right += (right(mPositionDataList.get(next)) - right) * positionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        invalidate();
    }

    private float left(PositionData data) {
        // This stub treats any mode other than MODE_WRAP_CONTENT as MODE_MATCH_EDGE;
        // LinePagerIndicator also has MODE_EXACTLY, a bar of fixed width centred on the title.
        return mMode == MODE_WRAP_CONTENT ? data.mContentLeft - mXOffset : data.mLeft + mXOffset;
    }

    private float right(PositionData data) {
        return mMode == MODE_WRAP_CONTENT ? data.mContentRight + mXOffset : data.mRight - mXOffset;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
