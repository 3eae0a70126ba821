/*
 * Request body of a new comment or reply.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Filled one field at a time through setters; there is no constructor taking them, and all three
 * are reference types, so an instance starts with every field null.
 */
public class PushCommentBean implements Serializable {
    private String relationId;
    /**
     * Boxed Long, so it can stay null; unboxing it into a long while null throws
     * NullPointerException.
     */
    private Long commentId;
    private String content;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
