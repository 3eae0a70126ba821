/*
 * Carries a push message's id, title, body text, type and related content as five independent
 * strings, with plain getters and setters and no checks between them.
 */
package com.calravex.cyvelor.entity;

/**
 * 描述：推送消息 (the JSON payload of a push message)
 */
public class PushEntity {
    private String sysId;
    private String title;
    private String text;
    /**
     * Held as text rather than a number or enum, so any type value is stored unchanged and
     * matching must use String equality.
     */
    private String msgType;
    /**
     * Kept as one opaque string; no parsing happens here.
     */
    private String relatedContent;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(String relatedContent) {
        this.relatedContent = relatedContent;
    }
}
