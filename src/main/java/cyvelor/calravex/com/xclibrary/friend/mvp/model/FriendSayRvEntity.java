/*
 * A dynamic (post or question) of the circle feed, or, for a feed page, the page itself with its
 * dynamics in result.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One type serves both levels named above, so nothing in it separates a page from a dynamic. A
 * page instance still has every dynamic field, reading 0, false or null unless set, and setters
 * store values unchecked.
 */
public class FriendSayRvEntity implements Serializable {
    /**
     * The ids are primitive longs, so an unset dynamicId, foDynamicId or questionId reads 0, never
     * null, and cannot be told apart from a real 0.
     */
    private long dynamicId;
    private long foDynamicId;
    private long questionId;
    private String userId;
    private String userName;
    private String userImg;
    /**
     * The fo* fields form a set of their own beside userId, userName and userImg; each is stored
     * and read independently of the others.
     */
    private String foUserId;
    private String foUserName;
    private String foUserImg;
    private String text;
    /**
     * text and textTwo are two independent Strings; neither getter falls back to the other when
     * one is null or empty.
     */
    private String textTwo;
    private String question;
    /**
     * Kept as the text it was given; the class does no parsing or formatting of it.
     */
    private String issueTime;
    /**
     * The getter returns the stored list itself, not a copy, so a caller that adds or removes
     * images changes this entity; the list is null until set, so callers must check before
     * iterating.
     */
    private List<String> imageList;
    /** 0 dynamic, 1 question */
    private int dyOrAn;
    /**
     * modularType and the other int codes are stored but never checked; dyOrAn lists two values
     * above, yet its setter accepts any int.
     */
    private int modularType;
    private int whetherToForward;
    private int wherFollow;
    /**
     * The counters are ints with no bound check: the setters accept negatives, and a caller
     * incrementing past 2147483647 wraps to -2147483648.
     */
    private int likeNum;
    private int commentNum;
    private int forwardNum;
    private int rewardNum;
    private int rewardType;
    private int lookNum;
    private int isCelebrity;
    private int isSlVip;
    private int isXcVip;
    /**
     * With isLike() and setLike(), bean introspection names this property like, while a serializer
     * that reads fields sees isLike.
     */
    private boolean isLike;
    /**
     * Recursive: a page holds dynamics of this same type in result, and each of those has its own
     * result field, so the type allows further nesting. Java serialization of a page walks every
     * nested entity and needs the list implementation to be serializable.
     */
    private List<FriendSayRvEntity> result;

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getFoDynamicId() {
        return foDynamicId;
    }

    public void setFoDynamicId(long foDynamicId) {
        this.foDynamicId = foDynamicId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getFoUserId() {
        return foUserId;
    }

    public void setFoUserId(String foUserId) {
        this.foUserId = foUserId;
    }

    public String getFoUserName() {
        return foUserName;
    }

    public void setFoUserName(String foUserName) {
        this.foUserName = foUserName;
    }

    public String getFoUserImg() {
        return foUserImg;
    }

    public void setFoUserImg(String foUserImg) {
        this.foUserImg = foUserImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getDyOrAn() {
        return dyOrAn;
    }

    public void setDyOrAn(int dyOrAn) {
        this.dyOrAn = dyOrAn;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public int getWhetherToForward() {
        return whetherToForward;
    }

    public void setWhetherToForward(int whetherToForward) {
        this.whetherToForward = whetherToForward;
    }

    public int getWherFollow() {
        return wherFollow;
    }

    public void setWherFollow(int wherFollow) {
        this.wherFollow = wherFollow;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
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

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * Returns the stored list itself, or null if none was set; it never creates an empty list.
     */
    public List<FriendSayRvEntity> getResult() {
        return result;
    }

    public void setResult(List<FriendSayRvEntity> result) {
        this.result = result;
    }
}
