/*
 * Request body of the past-paper list: type, area, year, name and the cursor.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.model;

import java.io.Serializable;

/**
 * Each field stays null until set, except type, which stays 0, so a request built without setters
 * still carries a type of 0.
 */
public class XCPostZTListBean implements Serializable {
    private byte type;
    private String area;
    private String year;
    private String name;
    /**
     * Boxed Long, so the cursor can stay null until setLastId is called, which the primitive type
     * cannot do.
     */
    private Long lastId;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }
}
