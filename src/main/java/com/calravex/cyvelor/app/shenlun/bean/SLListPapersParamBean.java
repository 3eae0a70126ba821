/*
 * The query of the special question list: cursor, area and year.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SLListPapersParamBean {
    /**
     * All three fields start as empty strings rather than null, so each getter returns a non-null
     * string until a setter is handed null.
     */
    private String lastId = "";
    private String area = "";
    private String year = "";

    public String getLastId() {
        return lastId;
    }

    /**
     * The setters store whatever they are given, null included, and do no trimming or checking, so
     * a null passed here replaces the empty default.
     */
    public void setLastId(String lastId) {
        this.lastId = lastId;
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
}
