/*
 * A fan or followed user: name, avatar, badges and follow state.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Same plain getter-setter pattern as the other models: values are stored unchecked and returned
 * as stored, reading 0 and null until set.
 */
public class FriendFollowEntity implements Serializable {
    /**
     * followId is a primitive long, so it reads 0 when unset and cannot be null; fansUserId is a
     * String that can.
     */
    private long followId;
    private String fansUserId;
    private String userName;
    private String userImg;
    /**
     * The badge fields and wherFollow are ints, not booleans; any number is held and none is
     * interpreted here.
     */
    private int isCelebrity;
    private int isSlVip;
    private int isXcVip;
    private int wherFollow;

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public String getFansUserId() {
        return fansUserId;
    }

    public void setFansUserId(String fansUserId) {
        this.fansUserId = fansUserId;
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

    public int getWherFollow() {
        return wherFollow;
    }

    public void setWherFollow(int wherFollow) {
        this.wherFollow = wherFollow;
    }
}
