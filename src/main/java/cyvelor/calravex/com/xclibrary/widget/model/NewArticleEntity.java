/*
 * One recommended article: its title, column and date for the list row, and the id that opens it.
 */
package cyvelor.calravex.com.xclibrary.widget.model;

import java.io.Serializable;

public class NewArticleEntity implements Serializable {
    private String relationId;
    private String title;
    private String typeName;
    private String createDate;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
