/*
 * An exam area of the current-politics papers: display name and value.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model;

import java.io.Serializable;

public class CPAreaEntity implements Serializable {
    private String dictName;
    private String dictValue;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
