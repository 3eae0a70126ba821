/*
 * A text view for long post texts: setOriginalText shows the text and, once it is laid out, cuts
 * it to MAX_LINES lines ending in "...全文" when it is longer. Text set with setText is shown as
 * it is. Java, so Kotlin callers can use both setOriginalText(...) and the originalText property.
 */
package cyvelor.calravex.com.xclibrary.friend.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {

    private static final int MAX_LINES = 6;
    private static final String MORE = "...全文";

    private CharSequence mOriginalText;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getOriginalText() {
        return mOriginalText;
    }

    public void setOriginalText(CharSequence text) {
        mOriginalText = text;
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                collapse();
            }
        });
    }

    /** Cuts the shown text when it is still the original one and runs past MAX_LINES lines. */
    private void collapse() {
        Layout layout = getLayout();
        if (layout == null || mOriginalText == null || layout.getLineCount() <= MAX_LINES
                || !TextUtils.equals(getText().toString(), mOriginalText.toString())) {
            return;
        }
        int end = Math.max(0, layout.getLineEnd(MAX_LINES - 1) - MORE.length());
        SpannableStringBuilder shown = new SpannableStringBuilder(mOriginalText, 0, end);
        shown.append(MORE);
        setText(shown);
    }
}
