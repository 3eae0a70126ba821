/*
 * Request body of a withdrawal: name, phone and account.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

/**
 * This class has only the three-argument constructor and no constructor without arguments.
 */
public class CashPutBean implements Serializable {
    private String name;
    private String phone;
    /**
     * The account goes into the field named tag.
     */
    private String tag;

    /**
     * Stores all three values as given, including null, with no checks.
     */
    public CashPutBean(String name, String phone, String tag) {
        this.name = name;
        this.phone = phone;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
