/*
 * A collected article: title, column and date, the ids that delete or open it, and its
 * selection state in edit mode.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;

/**
 * Serializable, so a collected article can be handed to another screen whole through an Intent
 * extra or a Bundle.
 */
public class SLArticleListEntity implements Serializable {
    private String sysId;
    /**
     * relationalType, relationId and packageId have the same names and String type as the fields
     * of XCCollectionPostBean, so a deletion request can be filled straight from an article.
     */
    private String relationId;
    private String packageId;
    private String relationalType;
    /**
     * The field and its getter and setter all use the spelling articelTitle, so the bean property
     * name follows it; renaming only one side splits them.
     */
    private String articelTitle;
    private String typeName;
    private String createDate;
    /**
     * Starts false on each new entity; with the setter named setSelected, its bean property is
     * selected, while the field is isSelected.
     */
    private boolean isSelected;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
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

    public String getRelationalType() {
        return relationalType;
    }

    public void setRelationalType(String relationalType) {
        this.relationalType = relationalType;
    }

    public String getArticelTitle() {
        return articelTitle;
    }

    public void setArticelTitle(String articelTitle) {
        this.articelTitle = articelTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
