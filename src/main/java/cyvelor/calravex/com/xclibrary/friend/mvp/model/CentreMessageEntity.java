/*
 * A message in the circle message centre: who, what, when, whether read, and the dynamic or
 * comment it points to.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Plain holder with no logic: each setter stores its argument unchecked and each getter returns it
 * as stored, so a new instance reads 0 for every number and null for every String until set.
 */
public class CentreMessageEntity implements Serializable {
    private long id;
    /**
     * dynamicId and commentMatchingId are primitive longs, so an unset link reads as 0 rather than
     * null, and these getters alone cannot tell absent from 0.
     */
    private long dynamicId;
    private long commentMatchingId;
    private int newsType;
    private String text;
    private String messageTime;
    private String userName;
    private String userImg;
    /**
     * Stored as an int, not a boolean, so any number can be held; the class gives no meaning to
     * its values.
     */
    private int whetherToRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getCommentMatchingId() {
        return commentMatchingId;
    }

    public void setCommentMatchingId(long commentMatchingId) {
        this.commentMatchingId = commentMatchingId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getWhetherToRead() {
        return whetherToRead;
    }

    public void setWhetherToRead(int whetherToRead) {
        this.whetherToRead = whetherToRead;
    }
}
