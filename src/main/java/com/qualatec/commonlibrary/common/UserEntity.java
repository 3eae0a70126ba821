/*
 * The user as the login and user-info requests return it, and as UserDataUtil stores it.
 */
package com.qualatec.commonlibrary.common;

/**
 * A plain bean that fastjson fills and writes through JsonMananger; its getters and setters take
 * part in that mapping, so renaming one can change the JSON it reads or writes.
 */
public class UserEntity {
    /**
     * status and timestamp stay 0 when the JSON lacks them, so an absent value cannot be told from
     * a real 0.
     */
    private int status;
    private long timestamp;
    /**
     * Null in the empty entity that UserDataUtil.getUserInfo returns when nothing is stored or the
     * stored text does not parse, so callers check it before reading any user field.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The user's own data; every string field stays null unless the answer sets it.
     */
    public static class ResultBean {
        private String userId;
        private String token;
        private String name;
        private String userName;
        private String mobile;
        private String imageId;
        private String gender;
        private String province;
        private String city;
        private String town;
        /**
         * These three flags read false both when the answer says false and when it leaves them
         * out.
         */
        private boolean newUser;
        private boolean qq;
        private boolean weChat;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * The token is one string among the user's fields; UserDataUtil stores it and reads it
         * back with the rest of the entity.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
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

        public boolean isNewUser() {
            return newUser;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public boolean isQQ() {
            return qq;
        }

        public void setQQ(boolean qq) {
            this.qq = qq;
        }

        public boolean isWeChat() {
            return weChat;
        }

        /**
         * Changing a field on the entity from getUserInfo changes only that copy; the change
         * reaches storage only when the entity is passed to UserDataUtil.updateUserInfo.
         */
        public void setWeChat(boolean weChat) {
            this.weChat = weChat;
        }
    }
}
