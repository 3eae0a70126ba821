/*
 * Holds one user's membership state: raw 0/1 flags for the celebrity, SL and XC memberships, plus
 * an expiry date string for each membership. The boolean accessors turn the flags into yes/no
 * answers, while the int getters and setters carry the raw values.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.model;

/**
 * @dues: 我的会员信息
 */
public class SLMyVipEntity {

    //是否名人 0:否 1：是
    private int isCelebrity;
    //是否申论会员（判断用这个） 0:否 1:是
    private int isSlVip;
    //判断用这个，是否行测会员
    private int isXcVip;
    //行测过期时间
    private String xcDate;

    public String getXcDate() {
        return xcDate;
    }

    //申论过期时间
    private String slDate;

    /**
     * Only the exact value 1 counts. A 0, an unset field or any other number gives false.
     */
    public boolean isXcVip() {
        return isXcVip == 1;
    }

    public boolean isSlVip() {
        return isSlVip == 1;
    }

    public void setXcDate(String xcDate) {
        this.xcDate = xcDate;
    }

    public int getIsCelebrity() {
        return isCelebrity;
    }

    public void setIsCelebrity(int isCelebrity) {
        this.isCelebrity = isCelebrity;
    }

    public int getIsSlVip() {
        return isSlVip;
    }

    public void setIsSlVip(int isSlVip) {
        this.isSlVip = isSlVip;
    }

    public int getIsXcVip() {
        return isXcVip;
    }

    public void setIsXcVip(int isXcVip) {
        this.isXcVip = isXcVip;
    }

    public String getSlDate() {
        return slDate;
    }

    public void setSlDate(String slDate) {
        this.slDate = slDate;
    }
}
