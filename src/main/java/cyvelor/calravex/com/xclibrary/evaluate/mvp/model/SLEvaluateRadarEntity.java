/*
 * One knowledge type of the learning report's radar chart: its name and the user's score in it.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model;

public class SLEvaluateRadarEntity {
    private String typeName;
    private double userRank;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getUserRank() {
        return userRank;
    }

    public void setUserRank(double userRank) {
        this.userRank = userRank;
    }
}
