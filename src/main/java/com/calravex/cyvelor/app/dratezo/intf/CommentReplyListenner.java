/*
 * Taps in the comment list: reply to a comment, or like it (isPraise: it is liked already, so the
 * like is taken back).
 */
package com.calravex.cyvelor.app.dratezo.intf;

public interface CommentReplyListenner {

    void onReply(int position);

    void onPraise(int position, boolean isPraise);
}
