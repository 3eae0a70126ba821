/*
 * Request to like or favourite something, or to undo it; relationalType says what relationId is.
 */
package com.calravex.cyvelor.entity;

public class PraiseEntity {
    private String relationalType;
    private String relationId;
    private String packageId;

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
