/*
 * Request to reply to a comment.
 */
package com.calravex.cyvelor.app.dratezo.bean;

/**
 * Carries only the reply text. Which comment it answers is not part of this object.
 */
public class CommentReplyBean {
    private String content;

    public CommentReplyBean() {
    }

    public CommentReplyBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
