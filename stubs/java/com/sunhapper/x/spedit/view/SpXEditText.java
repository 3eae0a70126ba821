/* Stand-in for SpEditTool (com.sunhapper.x.spedit.view.SpXEditText): an EditText that, after every
 * change of its text, asks each BreakableSpan in it whether the change broke the text it covers and
 * removes the ones that say so. */
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.sunhapper.x.spedit.mention.span.BreakableSpan;

public class SpXEditText extends AppCompatEditText {

    public SpXEditText(Context context) {
        this(context, null);
    }

    public SpXEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public SpXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (BreakableSpan span : s.getSpans(0, s.length(), BreakableSpan.class)) {
                    if (span.isBreak(s)) {
                        s.removeSpan(span);
                    }
                }
            }
        });
    }
}
