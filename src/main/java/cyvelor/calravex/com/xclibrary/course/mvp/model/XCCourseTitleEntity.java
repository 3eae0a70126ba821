/*
 * A course classification: its name (a tab title) and id.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

/**
 * Both values are Strings that read null until set. The name is kept apart from sysId, so two
 * entries with the same name are told apart only by sysId.
 */
public class XCCourseTitleEntity implements Serializable {
    private String classify_name;
    private String sysId;

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
