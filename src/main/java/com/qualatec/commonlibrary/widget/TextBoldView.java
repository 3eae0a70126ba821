/*
 * A TextView whose text is always drawn bold (titles, prices, buttons).
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextBoldView extends AppCompatTextView {

    public TextBoldView(Context context) {
        this(context, null);
    }

    public TextBoldView(Context context, AttributeSet attrs) {
        // Uses the platform's textViewStyle as the default style, so the view is styled like a
        // plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextBoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set on the Paint after super has applied the styled attributes, so the glyphs are
        // thickened even for fonts without a bold face.
        getPaint().setFakeBoldText(true);
    }
}
