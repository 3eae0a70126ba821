/*
 * Request to comment on something; type says what relationId is ("05": an essay question).
 */
package com.calravex.cyvelor.app.dratezo.bean;

/**
 * The no-argument constructor leaves type and content null and relationId 0. The three-argument
 * one fills all fields at once, for example ("05", question id, text) for a comment on an essay
 * question.
 */
public class CommentPostBean {
    private String type;
    private long relationId;
    private String content;

    public CommentPostBean() {
    }

    /**
     * The arguments are stored as given, with no check for null or empty content.
     */
    public CommentPostBean(String type, long relationId, String content) {
        this.type = type;
        this.relationId = relationId;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
