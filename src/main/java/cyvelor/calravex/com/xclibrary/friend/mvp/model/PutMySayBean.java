/*
 * Request body of a new, forwarded or draft dynamic.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Built empty and filled through setters: the numeric fields start at 0, the Strings and the image
 * list at null, and nothing checks that the set combination fits a publish, a forward or a draft.
 */
public class PutMySayBean implements Serializable {
    private String text;
    /**
     * The setter keeps the caller's list reference, not a copy, so later changes to that list show
     * in this body.
     */
    private List<String> imageList;
    /**
     * Holds one String rather than a list, so it carries no list structure of its own.
     */
    private String topicIds;
    private int dyOrAn;
    private int modularType;
    /**
     * questionId, dynamicId and draftDynamicId are primitive longs, so an unused id reads 0 rather
     * than null.
     */
    private long questionId;
    private int whetherToForward;
    private long dynamicId;
    private long draftDynamicId;
    /** "01" publish, "02" save the draft */
    private String draftIssueOrUpdate;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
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

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getWhetherToForward() {
        return whetherToForward;
    }

    public void setWhetherToForward(int whetherToForward) {
        this.whetherToForward = whetherToForward;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDraftDynamicId() {
        return draftDynamicId;
    }

    public void setDraftDynamicId(long draftDynamicId) {
        this.draftDynamicId = draftDynamicId;
    }

    public String getDraftIssueOrUpdate() {
        return draftIssueOrUpdate;
    }

    /**
     * Takes any String; values other than the two listed on the field are not rejected here.
     */
    public void setDraftIssueOrUpdate(String draftIssueOrUpdate) {
        this.draftIssueOrUpdate = draftIssueOrUpdate;
    }
}
