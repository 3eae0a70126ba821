/*
 * A new test of a plan task: the ids of the task, the plan and the question.
 */
package com.calravex.cyvelor.entity;

public class PlanAgainTestEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All three ids are long primitives, so an id missing from the result reads as 0, not null.
     */
    public static class ResultBean {
        private long taskId;
        private long planId;
        /**
         * This is a long here, while request classes such as RqCommentList keep relationId as a
         * String, so passing it across needs a conversion.
         */
        private long relationId;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public long getPlanId() {
            return planId;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public long getRelationId() {
            return relationId;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }
    }
}
