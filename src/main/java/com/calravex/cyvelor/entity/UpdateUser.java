/*
 * A change of the user's profile: only the fields set are sent. Also posted on EventBus.
 */
package com.calravex.cyvelor.entity;

public class UpdateUser {
    private String name;
    private String gender;
    private String imageId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
