/*
 * The celebrity ranking: the user's own place and the ranked users.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Joins the viewer's own place with the ranked users. VStarRankFragment puts the first three users
 * of the list in a header, puts the rest in the list below, and posts celebrityRankVO in a
 * VRankUserEvent.
 */
public class VrankEntity implements Serializable {
    /**
     * Null when it was not sent. The fragment then posts no VRankUserEvent.
     */
    private CelebrityRankVOBean celebrityRankVO;
    /**
     * The fragment reads null here as an empty list, so an unset list shows no rows instead of
     * failing.
     */
    private List<CelebrityRankVOListBean> celebrityRankVOList;

    public CelebrityRankVOBean getCelebrityRankVO() {
        return celebrityRankVO;
    }

    public void setCelebrityRankVO(CelebrityRankVOBean celebrityRankVO) {
        this.celebrityRankVO = celebrityRankVO;
    }

    public List<CelebrityRankVOListBean> getCelebrityRankVOList() {
        return celebrityRankVOList;
    }

    public void setCelebrityRankVOList(List<CelebrityRankVOListBean> celebrityRankVOList) {
        this.celebrityRankVOList = celebrityRankVOList;
    }

    /**
     * The viewer's own standing. The flags are ints that read 0 until set.
     */
    public static class CelebrityRankVOBean implements Serializable {
        private int rank;
        /**
         * The score is a String, so it is shown exactly as sent. Ordering by score would need
         * parsing first.
         */
        private String score;
        private int isCelebrity;
        private int isSlVip;
        private int isXcVip;
        private int whetherAuthentication;
        /**
         * Like the other flags, this is 0 when unset, and a 0 that was sent looks the same.
         */
        private int whetherRanking;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public int getWhetherAuthentication() {
            return whetherAuthentication;
        }

        public void setWhetherAuthentication(int whetherAuthentication) {
            this.whetherAuthentication = whetherAuthentication;
        }

        public int getWhetherRanking() {
            return whetherRanking;
        }

        public void setWhetherRanking(int whetherRanking) {
            this.whetherRanking = whetherRanking;
        }
    }

    /**
     * One ranked user. The fragment passes isCelebrity, isSlVip and isXcVip to VTagView.setData as
     * a three-item list in that order, so the order matters there.
     */
    public static class CelebrityRankVOListBean implements Serializable {
        private String userName;
        private String userImg;
        /**
         * The fragment puts this String into the score text view unchanged.
         */
        private String score;
        private int isCelebrity;
        private int isSlVip;
        private int isXcVip;

        /**
         * The fragment shows this name as it is, and null shows as empty text.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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
    }
}
