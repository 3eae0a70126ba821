/*
 * Request body asking for the coupon bags of a correction order.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.model;

import java.io.Serializable;

/**
 * Four String fields, each null until set; Serializable, so the body can travel in an Intent
 * extra.
 */
public class CorrectingOrderChoseBean implements Serializable {
    /**
     * Every value, codes included, is a string, so a code such as "01" keeps its leading zero when
     * sent.
     */
    private String relationId;
    private String relationType;
    private String goodsType;
    private String appType;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
