/*
 * Leading-margin span that prints a list number such as "3. " beside a paragraph.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberSpan implements LeadingMarginSpan{

        private final int mTextWidth;
        private final String mNumber;

        public NumberSpan(TextPaint textPain, int number) {
            // The width is measured once, with the paint given here, and reserved for every line,
            // so wrapped lines stay aligned under the first.
            mNumber = Integer.toString(number).concat(". ");
            mTextWidth = (int) textPain.measureText(mNumber);
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return mTextWidth;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            // Draws only on the line where the span starts, so a wrapped paragraph shows its
            // number once.
            if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
                c.drawText(mNumber, x, baseline, p);
            }
        }
}
