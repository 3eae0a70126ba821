/*
 * Request to recognise the text in an uploaded answer picture (its full address).
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class CharactersRecognitionBean {
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
