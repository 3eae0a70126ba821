/*
 * A page of the user's messages, stored as they come in the message table.
 */
package com.calravex.cyvelor.entity;

import com.calravex.cyvelor.entity.dbEntity.DbMessage;
import java.util.List;

public class MineMessageEntity {
    private List<DbMessage> result;

    public List<DbMessage> getResult() {
        return result;
    }

    public void setResult(List<DbMessage> result) {
        this.result = result;
    }
}
