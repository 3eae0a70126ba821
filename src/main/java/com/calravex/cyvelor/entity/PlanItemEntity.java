/*
 * The recommended study plans.
 */
package com.calravex.cyvelor.entity;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;
import java.util.List;

public class PlanItemEntity {
    /**
     * Uses the same element type as SearchPlanEntity's result, so one list can be set into either
     * class; it is null until setResult runs.
     */
    private List<SLPlanItemEntity> result;

    public List<SLPlanItemEntity> getResult() {
        return result;
    }

    public void setResult(List<SLPlanItemEntity> result) {
        this.result = result;
    }
}
