/*
 * A TextView whose lines are justified: every line but the last of a paragraph is stretched to the
 * full width by spreading the spare space evenly between its characters (Chinese text has no
 * spaces to widen). The text is drawn plain, in the current text colour.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class AlignedTextView extends AppCompatTextView {

    public AlignedTextView(Context context) {
        this(context, null);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float width = layout.getWidth();
        float left = getTotalPaddingLeft();
        int top = getTotalPaddingTop();
        int lineCount = layout.getLineCount();
        for (int line = 0; line < lineCount; line++) {
            String lineText = text.subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString();
            float y = top + layout.getLineBaseline(line);
            boolean paragraphEnd = line == lineCount - 1 || lineText.endsWith("\n");
            lineText = lineText.replace("\n", "");
            if (paragraphEnd || lineText.length() < 2) {
                canvas.drawText(lineText, left, y, paint);
                continue;
            }
            float gap = (width - paint.measureText(lineText)) / (lineText.length() - 1);
            float x = left;
            for (int i = 0; i < lineText.length(); i++) {
                String c = String.valueOf(lineText.charAt(i));
                canvas.drawText(c, x, y, paint);
                x += paint.measureText(c) + gap;
            }
        }
    }
}
