/*
 * The share card of a group booking.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.model;

import java.io.Serializable;

/**
 * Six String fields, each null until set, so a share built from it needs a check on each field it
 * uses. url and path are separate fields, and either may be filled without the other.
 */
public class SharePinTuanEntity implements Serializable {
    private String title;
    private String content;
    private String iconImg;
    private String url;
    private String path;
    private String userName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
