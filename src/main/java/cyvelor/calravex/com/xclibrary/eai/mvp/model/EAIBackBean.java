/*
 * One answered question of a finished report, as the review screens show it: the question and its
 * material, the user's and the right answer, the time spent, the site-wide accuracy, the analysis
 * (text and video) and the options.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every String field and the option list start as null, and id, collectionStatus and oneTime start
 * at 0, until their setters run. The class declares no serialVersionUID, so Java derives one from
 * its shape. Adding, removing or retyping a field therefore changes that value and stops earlier
 * serialized copies from being read back.
 */
public class EAIBackBean implements Serializable {
    private long id;
    private String question;
    private String material;
    private String analysis;
    private String analysisUrl;
    private String difficultyNum;
    private String userAnswer;
    /**
     * Held as a String like userAnswer, so comparing the two needs equals rather than ==, and a
     * null on either side has to be checked before equals is called on it.
     */
    private String correctOption;
    private int collectionStatus;
    private long oneTime;
    private String questionRight;
    /**
     * The element type is the nested class below. It is a different type from the same-named
     * nested class in EAIBrushBean.QuestionListBean, so option lists of the two beans cannot be
     * assigned to each other without copying field by field.
     */
    private List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getDifficultyNum() {
        return difficultyNum;
    }

    public void setDifficultyNum(String difficultyNum) {
        this.difficultyNum = difficultyNum;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public long getOneTime() {
        return oneTime;
    }

    public void setOneTime(long oneTime) {
        this.oneTime = oneTime;
    }

    public String getQuestionRight() {
        return questionRight;
    }

    public void setQuestionRight(String questionRight) {
        this.questionRight = questionRight;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean. It
     * is null until setXcExamQuestionOptionDOList is called.
     */
    public List<XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
        return xcExamQuestionOptionDOList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setXcExamQuestionOptionDOList(List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
        this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
    }

    /**
     * Static and Serializable, so it needs no outer instance and the whole option list serializes
     * along with the bean. Unlike the practice bean's option, it carries correctOption and has no
     * rightStatus or selection flag.
     */
    public static class XcExamQuestionOptionDOListBean implements Serializable {
        private String questionOption;
        private String optionValue;
        private String userAnswer;
        private String correctOption;

        public String getQuestionOption() {
            return questionOption;
        }

        public void setQuestionOption(String questionOption) {
            this.questionOption = questionOption;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getCorrectOption() {
            return correctOption;
        }

        public void setCorrectOption(String correctOption) {
            this.correctOption = correctOption;
        }
    }
}
