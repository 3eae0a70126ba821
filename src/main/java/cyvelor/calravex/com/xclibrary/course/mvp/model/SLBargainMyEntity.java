/*
 * The answer to starting a bargain: whether one was started, its message and the new discount.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

/**
 * Holds three independent values and checks none against another. A default instance reads false,
 * null and null, so isDiscount alone cannot tell an unset response from a refused one.
 */
public class SLBargainMyEntity implements Serializable {
    private boolean isDiscount;
    private String message;
    private DataBean data;

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries only the id of the started discount. getData() returns null until setData is called,
     * so read the id through a null check.
     */
    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
