/*
 * Radar chart of per-category scores: one axis per label of the text array, a web of concentric
 * polygons, the old scores as a grey area and the current scores as a red area on top. Scores run
 * from 0 to the web's maximum (100, the percent rates, unless setWebMaxProgress says otherwise).
 * The three lists are set first and doInvalidate then redraws the chart with them.
 */
package cyvelor.calravex.com.xclibrary.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {

    private static final int WEB_LEVELS = 4;

    private List<String> mTextArray = new ArrayList<>();
    private List<Integer> mProgressList = new ArrayList<>();
    private List<Integer> mOldProgressList = new ArrayList<>();
    private int mWebMaxProgress = 100;

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setStrokeWidth(density);
        mWebPaint.setColor(Color.parseColor("#E6E6E6"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public List<String> getTextArray() {
        return mTextArray;
    }

    public void setTextArray(List<String> textArray) {
        mTextArray = textArray;
    }

    public List<Integer> getProgressList() {
        return mProgressList;
    }

    public void setProgressList(List<Integer> progressList) {
        mProgressList = progressList;
    }

    public List<Integer> getOldProgressList() {
        return mOldProgressList;
    }

    public void setOldProgressList(List<Integer> oldProgressList) {
        mOldProgressList = oldProgressList;
    }

    /** The score that reaches the outer web, e.g. 10 or 20 for self-test ranks. */
    public void setWebMaxProgress(int webMaxProgress) {
        mWebMaxProgress = webMaxProgress;
    }

    /** Redraws the chart with the lists set last. */
    public void doInvalidate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTextArray.size();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // room for one label line around the web
        float radius = Math.min(getWidth(), getHeight()) / 2f - mTextPaint.getTextSize() * 2.5f;
        if (radius <= 0) {
            return;
        }

        // web: concentric polygons and one axis per category
        for (int level = 1; level <= WEB_LEVELS; level++) {
            buildPath(cx, cy, radius * level / WEB_LEVELS, count, null);
            canvas.drawPath(mPath, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i, count), pointY(cy, radius, i, count), mWebPaint);
        }

        // old scores under the current ones
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setColor(Color.parseColor("#33999999"));
        buildPath(cx, cy, radius, count, mOldProgressList);
        canvas.drawPath(mPath, mAreaPaint);

        mAreaPaint.setColor(Color.parseColor("#66F15048"));
        buildPath(cx, cy, radius, count, mProgressList);
        canvas.drawPath(mPath, mAreaPaint);
        mAreaPaint.setStyle(Paint.Style.STROKE);
        mAreaPaint.setStrokeWidth(mWebPaint.getStrokeWidth() * 1.5f);
        mAreaPaint.setColor(Color.parseColor("#F15048"));
        canvas.drawPath(mPath, mAreaPaint);

        // labels just outside the web's corners
        float labelRadius = radius + mTextPaint.getTextSize() * 1.2f;
        for (int i = 0; i < count; i++) {
            float x = pointX(cx, labelRadius, i, count);
            float y = pointY(cy, labelRadius, i, count) + mTextPaint.getTextSize() / 3;
            canvas.drawText(String.valueOf(mTextArray.get(i)), x, y, mTextPaint);
        }
    }

    /** Polygon of the given radius, or of each category's score share of it when values is set. */
    private void buildPath(float cx, float cy, float radius, int count, List<Integer> values) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                int value = i < values.size() ? values.get(i) : 0;
                r = radius * Math.max(0, Math.min(value, mWebMaxProgress)) / mWebMaxProgress;
            }
            float x = pointX(cx, r, i, count);
            float y = pointY(cy, r, i, count);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    // the first axis points straight up, the others follow clockwise
    private float pointX(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private float pointY(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }
}
