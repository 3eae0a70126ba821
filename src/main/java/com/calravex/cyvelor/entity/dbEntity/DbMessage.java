/*
 * A message of the user, as the server sends it and as it is kept in the database. id is
 * the row id; type says what objectId opens ("01" a web page, "02" an article, ...); readState
 * "01" read, "02" not read.
 */
package com.calravex.cyvelor.entity.dbEntity;

import org.litepal.crud.DataSupport;

import java.util.List;

public class DbMessage extends DataSupport {
    /** Row id, filled by the database. */
    private int id;
    private String sysId;
    private String objectId;
    private String type;
    private String title;
    private String content;
    private String pushDate;
    private String pushTime;
    private String readState;

    /**
     * A message is kept once, by sysId: saved again (the server sends it again), its row is
     * updated, and a row already read stays read.
     */
    @Override
    public synchronized boolean save() {
        if (id == 0 && sysId != null) {
            List<DbMessage> kept = where("sysId = ?", sysId).find(DbMessage.class);
            if (!kept.isEmpty()) {
                id = kept.get(0).id;
                if ("01".equals(kept.get(0).readState)) {
                    readState = "01";
                }
                return update(id) == 1;
            }
        }
        return super.save();
    }

    public int getId() {
        return id;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }
}
