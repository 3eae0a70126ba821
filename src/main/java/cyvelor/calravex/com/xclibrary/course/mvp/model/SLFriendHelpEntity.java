/*
 * One page of the friends who helped cut a bargain, with the total count.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * total counts all helpers while data holds one page, so total can exceed data.size(); for
 * example, a total of 25 with a page of 10 means more pages remain.
 */
public class SLFriendHelpEntity implements Serializable {
    private int total;
    /**
     * Null until set, and stored and returned as the same reference without copying.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is text, createTime and discountPriceApp included, so ordering by time or
     * summing amounts needs parsing first.
     */
    public static class DataBean implements Serializable {
        private String userName;
        private String imageUrl;
        private String createTime;
        private String discountPriceApp;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscountPriceApp() {
            return discountPriceApp;
        }

        public void setDiscountPriceApp(String discountPriceApp) {
            this.discountPriceApp = discountPriceApp;
        }
    }
}
