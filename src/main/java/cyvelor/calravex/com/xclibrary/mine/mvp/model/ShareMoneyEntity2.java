/*
 * The share card of an invitation: title, text, icon and link.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

/**
 * Four strings, all null until set. The setters store them unchanged.
 */
public class ShareMoneyEntity2 implements Serializable {
    private String title;
    private String content;
    private String iconImg;
    /**
     * The link of the share card is kept apart from iconImg, the address of the card's icon.
     */
    private String shareUrl;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
