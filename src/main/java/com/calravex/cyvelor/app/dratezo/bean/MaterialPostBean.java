/*
 * Request for the materials of an essay question: their ids, comma separated.
 */
package com.calravex.cyvelor.app.dratezo.bean;

public class MaterialPostBean {
    private String materialIds;

    public MaterialPostBean() {
    }

    public MaterialPostBean(String materialIds) {
        this.materialIds = materialIds;
    }

    public String getMaterialIds() {
        return materialIds;
    }

    public void setMaterialIds(String materialIds) {
        this.materialIds = materialIds;
    }
}
