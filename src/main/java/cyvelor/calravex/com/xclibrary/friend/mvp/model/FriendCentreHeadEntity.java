/*
 * Head of a user's circle page: name, avatar, badges, counts and whether followed.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Plain holder: each setter stores its value unchecked and each getter returns it, so a fresh
 * instance reads null for the name and avatar and 0 for every count and flag.
 */
public class FriendCentreHeadEntity implements Serializable {
    private String userName;
    private String userImg;
    /**
     * isCelebrity, isSlVip and isXcVip are ints rather than booleans; any number is stored and the
     * class gives none of them a meaning.
     */
    private int isCelebrity;
    private int isSlVip;
    private int isXcVip;
    /**
     * The four counts are ints with no bound enforced: the setters accept negatives, and an int
     * tops out at 2147483647, past which a caller's arithmetic wraps to negative.
     */
    private int attentionNum;
    private int dynamicNum;
    private int fansNum;
    private int msgNum;
    /**
     * wherFollow is an int, not a boolean; the class stores any value and defines none.
     */
    private int wherFollow;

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

    public int getIsCelebrity() {
        return isCelebrity;
    }

    public void setIsCelebrity(int isCelebrity) {
        this.isCelebrity = isCelebrity;
    }

    public int getIsSlVip() {
        return isSlVip;
    }

    public void setIsSlVip(int isSlVip) {
        this.isSlVip = isSlVip;
    }

    public int getIsXcVip() {
        return isXcVip;
    }

    public void setIsXcVip(int isXcVip) {
        this.isXcVip = isXcVip;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getWherFollow() {
        return wherFollow;
    }

    public void setWherFollow(int wherFollow) {
        this.wherFollow = wherFollow;
    }
}
