/* Stand-in for SpEditTool (com.sunhapper.x.spedit.mention.span.BreakableSpan): a span that can tell
 * when editing has broken the text it covers; SpXEditText then removes it. */
package com.sunhapper.x.spedit.mention.span;

import android.text.Spannable;

public interface BreakableSpan {
    boolean isBreak(Spannable text);
}
