/*
 * A comment in the user's comment list, with the dynamic or comment it answers.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Field-for-field holder with no logic: setters store values unchecked and getters return them as
 * stored. Apart from the commenter's own userId, userName and userImg, the fields fall into two
 * groups by prefix, the it* fields with itCommentId and the dy* fields with dynamicId and
 * dynamicText.
 */
public class DynamicCommentEntity implements Serializable {
    /**
     * commentId is a primitive long, so it is never null and reads 0 when unset, unlike the boxed
     * dynamicId and itCommentId below.
     */
    private long commentId;
    /**
     * Boxed Long, so it can be null; a caller that assigns getDynamicId() to a long unboxes it and
     * throws NullPointerException when it is null.
     */
    private Long dynamicId;
    /**
     * Also a boxed Long with the same null rule as dynamicId; whether one, both or neither is set
     * is not checked here.
     */
    private Long itCommentId;
    private String commentText;
    private String itCommentText;
    private String itUserId;
    private String itUserName;
    private String dynamicText;
    private String dyUserId;
    private String dyUserName;
    private String userId;
    private String userName;
    private String userImg;
    /**
     * Kept as the text it was given; the class neither parses nor formats the time.
     */
    private String fbTime;
    /**
     * No bound is enforced: setPraiseNumber stores any int, negatives included.
     */
    private int praiseNumber;
    /**
     * With the getter isLike() and the setter setLike(), bean introspection names this property
     * like, while anything that reads fields directly sees isLike.
     */
    private boolean isLike;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public Long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public Long getItCommentId() {
        return itCommentId;
    }

    public void setItCommentId(Long itCommentId) {
        this.itCommentId = itCommentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getItCommentText() {
        return itCommentText;
    }

    public void setItCommentText(String itCommentText) {
        this.itCommentText = itCommentText;
    }

    public String getItUserId() {
        return itUserId;
    }

    public void setItUserId(String itUserId) {
        this.itUserId = itUserId;
    }

    public String getItUserName() {
        return itUserName;
    }

    public void setItUserName(String itUserName) {
        this.itUserName = itUserName;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getDyUserId() {
        return dyUserId;
    }

    public void setDyUserId(String dyUserId) {
        this.dyUserId = dyUserId;
    }

    public String getDyUserName() {
        return dyUserName;
    }

    public void setDyUserName(String dyUserName) {
        this.dyUserName = dyUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getFbTime() {
        return fbTime;
    }

    public void setFbTime(String fbTime) {
        this.fbTime = fbTime;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }
}
