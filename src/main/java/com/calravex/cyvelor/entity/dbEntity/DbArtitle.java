/*
 * An article the user opened, kept in the database.
 */
package com.calravex.cyvelor.entity.dbEntity;

import org.litepal.crud.DataSupport;

/**
 * A LitePal row holding an opened article's sysId and title. save() is not overridden, so unlike
 * DbMessage, a new object with a sysId already stored adds a second row.
 */
public class DbArtitle extends DataSupport {
    private String sysId;
    private String title;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
