/*
 * A change of the user's profile: only the fields set are sent. Also posted on EventBus.
 */
package com.calravex.cyvelor.entity;

/**
 * Holds six profile strings, each null until its setter runs. Nothing is checked, so any text set
 * here, an empty string included, is carried as given. When the object is posted on EventBus,
 * subscribers read the same field values that were sent.
 */
public class UpdateUser {
    private String name;
    private String gender;
    private String imageId;
    /**
     * province, city and town are separate fields: setting one neither clears nor checks the
     * others.
     */
    private String province;
    private String city;
    private String town;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
