/*
 * A page of the study plans found by a search.
 */
package com.calravex.cyvelor.entity;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;
import java.util.List;

public class SearchPlanEntity {
    private List<SLPlanItemEntity> result;

    public List<SLPlanItemEntity> getResult() {
        return result;
    }

    public void setResult(List<SLPlanItemEntity> result) {
        this.result = result;
    }
}
