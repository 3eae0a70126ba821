/*
 * One column of the exam-skill articles: its name (a tab title) and its id.
 */
package cyvelor.calravex.com.xclibrary.skill.mvp.model;

import java.io.Serializable;

public class ExamSkillsTitleEntity implements Serializable {
    private String columnName;
    private String sysId;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
