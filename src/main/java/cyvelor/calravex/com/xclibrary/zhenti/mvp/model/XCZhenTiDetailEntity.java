/*
 * A paper to answer: its questions, the answer card per question type, progress and times.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.model;

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean;

import java.io.Serializable;
import java.util.List;

public class XCZhenTiDetailEntity implements Serializable {
    private String paperName;
    /**
     * This class does not tie it to questionList, so nothing keeps it within the list's size;
     * check it before using it as an index.
     */
    private int currentQuestionNum;
    /**
     * Three separate long times whose unit this class does not fix; each reads 0 until set.
     */
    private long totalTime;
    private long examTime;
    private long lookTime;
    /**
     * Items are of EAIBrushBean's question type, so a change to that class changes what a paper
     * holds.
     */
    private List<EAIBrushBean.QuestionListBean> questionList;
    /**
     * The answer card, with one entry per question type, each listing its questions.
     * XCZTReportEntity holds a list of the same nested type.
     */
    private List<QuestionTypeDTOListBean> questionTypeDTOList;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getCurrentQuestionNum() {
        return currentQuestionNum;
    }

    public void setCurrentQuestionNum(int currentQuestionNum) {
        this.currentQuestionNum = currentQuestionNum;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getExamTime() {
        return examTime;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }

    public List<EAIBrushBean.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<EAIBrushBean.QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public List<QuestionTypeDTOListBean> getQuestionTypeDTOList() {
        return questionTypeDTOList;
    }

    public void setQuestionTypeDTOList(List<QuestionTypeDTOListBean> questionTypeDTOList) {
        this.questionTypeDTOList = questionTypeDTOList;
    }

    /**
     * Static nested, so other classes, the report among them, can name it as
     * XCZhenTiDetailEntity.QuestionTypeDTOListBean without an outer instance.
     */
    public static class QuestionTypeDTOListBean implements Serializable {
        private String typeName;
        /**
         * A list of QuestionAnw entries, one per question of this type, each carrying its own
         * questionNum.
         */
        private List<QuestionAnw> questionNum;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<QuestionAnw> getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(List<QuestionAnw> questionNum) {
            this.questionNum = questionNum;
        }

        /**
         * One answer-card cell holding the question's number, the user's answer as text and
         * rightOrError as an int code; this class checks none of them.
         */
        public static class QuestionAnw implements Serializable {
            private int questionNum;
            private String userAnswer;
            private int rightOrError;

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public int getRightOrError() {
                return rightOrError;
            }

            public void setRightOrError(int rightOrError) {
                this.rightOrError = rightOrError;
            }
        }
    }
}
