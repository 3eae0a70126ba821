/*
 * A practice question asked about in the circle, with its options and analysis.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field has a getter and a setter that stores the value as given, with no checks. Until a
 * setter runs, strings and the option list read as null and numbers as 0.
 */
public class SeekExamEntity implements Serializable {
    /**
     * The id is a long, so ids above 2147483647 fit here, unlike in the int fields.
     */
    private long id;
    private int type;
    private String question;
    private String material;
    private String analysis;
    private String analysisUrl;
    /**
     * An unset status reads as 0, which a caller cannot tell apart from a status sent as 0.
     */
    private int collectionStatus;
    /**
     * The options reuse the nested option type of EAIBrushBean, so a change to that class changes
     * the option shape here too.
     */
    private List<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this entity.
     */
    public List<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
        return xcExamQuestionOptionDOList;
    }

    /**
     * Keeps the caller's reference, null included, so later changes to that list show up here.
     */
    public void setXcExamQuestionOptionDOList(List<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
        this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
    }
}
