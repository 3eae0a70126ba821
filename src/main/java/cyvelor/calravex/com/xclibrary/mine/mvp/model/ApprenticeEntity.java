/*
 * The apprentice page: their count, the commission ratio and each apprentice's figures.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * The count and the list are set separately, and nothing here keeps apprenticeNum equal to the
 * size of the list.
 */
public class ApprenticeEntity implements Serializable {
    private int apprenticeNum;
    /**
     * The ratio is kept as a String, so it is shown as sent. Any arithmetic on it needs parsing
     * first.
     */
    private String commissionRatio;
    /**
     * Null when the list was never set. The getter returns the list itself, not a copy.
     */
    private List<MentoringVOListBean> mentoringVOList;

    public int getApprenticeNum() {
        return apprenticeNum;
    }

    public void setApprenticeNum(int apprenticeNum) {
        this.apprenticeNum = apprenticeNum;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public List<MentoringVOListBean> getMentoringVOList() {
        return mentoringVOList;
    }

    public void setMentoringVOList(List<MentoringVOListBean> mentoringVOList) {
        this.mentoringVOList = mentoringVOList;
    }

    /**
     * One apprentice's figures. The consumption is an int, while the phone and the commission are
     * Strings.
     */
    public static class MentoringVOListBean implements Serializable {
        /**
         * The num is an int that reads 0 if it was never sent.
         */
        private int num;
        private String apprenticePhone;
        /**
         * The consumption is an int, so a fractional amount cannot be held here.
         */
        private int apprenticeConsume;
        /**
         * The commission is a String, unlike the int consumption, so its format is whatever was
         * sent.
         */
        private String apprenticeCommission;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getApprenticePhone() {
            return apprenticePhone;
        }

        public void setApprenticePhone(String apprenticePhone) {
            this.apprenticePhone = apprenticePhone;
        }

        public int getApprenticeConsume() {
            return apprenticeConsume;
        }

        public void setApprenticeConsume(int apprenticeConsume) {
            this.apprenticeConsume = apprenticeConsume;
        }

        public String getApprenticeCommission() {
            return apprenticeCommission;
        }

        public void setApprenticeCommission(String apprenticeCommission) {
            this.apprenticeCommission = apprenticeCommission;
        }
    }
}
