/*
 * One knowledge category of the 行测 question types with the user's rank in it, and its
 * sub-categories (the rows XCKnowFatherEntity and XCKnowSonEntity show).
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model;

import java.io.Serializable;
import java.util.List;

public class XCKnowAllBean implements Serializable {
    private long typeId;
    private String typeName;
    private String userRank;
    private List<XCKnowAllBean> childList;

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public List<XCKnowAllBean> getChildList() {
        return childList;
    }

    public void setChildList(List<XCKnowAllBean> childList) {
        this.childList = childList;
    }
}
