/*
 * Request body of the essay-question collection page: area and year filters, the cursor and the
 * page size.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;

public class SLSubjectPostBean implements Serializable {
    private String area;
    private String year;
    private Long lastId;
    private int pageSize;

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

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
