/*
 * Request body naming the user to follow.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

public class FriendCommonPushBean implements Serializable {
    private String userId;

    /**
     * This is the only constructor, so Java adds no no-arg one; every instance is built with a
     * user id, which may still be null.
     */
    public FriendCommonPushBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
