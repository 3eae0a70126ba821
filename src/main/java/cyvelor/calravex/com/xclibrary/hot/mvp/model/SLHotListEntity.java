/*
 * One row of the hot-topic ranking: its rank, name, hotspot index and the change of that index,
 * and the article id the row opens.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.model;

import java.io.Serializable;

public class SLHotListEntity implements Serializable {
    private String sysId;
    private int ranking;
    private String name;
    private double hotspotIndex;
    private double changeIndex;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getHotspotIndex() {
        return hotspotIndex;
    }

    public void setHotspotIndex(double hotspotIndex) {
        this.hotspotIndex = hotspotIndex;
    }

    public double getChangeIndex() {
        return changeIndex;
    }

    public void setChangeIndex(double changeIndex) {
        this.changeIndex = changeIndex;
    }
}
