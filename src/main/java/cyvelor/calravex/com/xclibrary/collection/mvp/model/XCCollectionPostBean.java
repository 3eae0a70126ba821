/*
 * Request body of the article collection calls: the page cursor and size for the list, and the
 * ids of the article for a deletion.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;

public class XCCollectionPostBean implements Serializable {
    private String nextPage;
    private int pageSize;
    private String relationalType;
    private String relationId;
    private String packageId;

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getRelationalType() {
        return relationalType;
    }

    public void setRelationalType(String relationalType) {
        this.relationalType = relationalType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
