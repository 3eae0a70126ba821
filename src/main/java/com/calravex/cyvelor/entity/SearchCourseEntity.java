/*
 * A page of the courses found by a search.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * Returns its list by reference and holds null until setResult runs.
 */
public class SearchCourseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One course hit: its text fields stay null if absent, and its four ints read 0.
     */
    public static class ResultBean {
        private String courseId;
        private String name;
        private String brief;
        private String thumbnail;
        /**
         * price, vipPrice and originalPrice are whole-number ints with no unit fixed here and no
         * check of how they compare with one another; a course with all three at 0 cannot be told
         * apart from one whose prices were never set.
         */
        private int price;
        private int vipPrice;
        private int originalPrice;
        /**
         * An int kept apart from the prices; it reads 0 when absent, and nothing here derives it
         * from other fields.
         */
        private int count;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
