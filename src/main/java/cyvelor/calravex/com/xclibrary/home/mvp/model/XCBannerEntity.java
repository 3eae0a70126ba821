/*
 * One home banner: its picture, and the title and page it opens.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model;

import java.io.Serializable;

/**
 * Three strings, all null until set. The setters store values as given.
 */
public class XCBannerEntity implements Serializable {
    private String title;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The address the banner opens is kept apart from imgUrl, the address of its picture.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
