/*
 * Describes one SL membership package that can be bought: its name, type, description, prices,
 * validity and display order. It also has a selection flag that starts false and changes only
 * through setSelect.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.model;

/**
 *@dues: 申论会员
 */
public class SLVipEntity {

     //购买会员包的名称
    private String bagName;
    //会员包类型
    private String bagType;
    //描述
    private String describes;
    //有效期到
    private String expiryDate;
    //推荐标记
    private String isRecommend;
    //实际价格
    private float nowPrice;
    //展示的先后顺序
    private int orderby;
    //原价
    private int originalPrice;
    //购买有效期
    private int validDay;
    //主键
    private String sysId;
    //是否选择
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public float getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(float nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * The recommend marker is kept as text, so callers compare its string value rather than
     * testing a boolean.
     */
    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Int overload of the price setter. The argument widens to float, so setNowPrice(30) stores
     * 30.0f, while a call with a float literal such as 29.9f picks the float overload above.
     */
    public void setNowPrice(int nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    /**
     * The original price is an int while nowPrice is a float, so a fractional original price
     * cannot be held here.
     */
    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
