/*
 * One task of a study plan: its id and name, the suggested minutes, the stars earned and whether
 * it is unlocked (1) or locked (0).
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.model;

public class SLPlanListEntity {
    private long taskId;
    private String taskName;
    private long recommendTime;
    private float star;
    private int lockStatus;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }
}
