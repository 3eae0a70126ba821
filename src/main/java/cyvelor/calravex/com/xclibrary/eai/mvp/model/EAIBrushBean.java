/*
 * A set of practice questions with the position to resume at and the time used.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * currentQuestionNum and totalTime start at 0, and gettime and questionList at null, until set.
 * The class declares no serialVersionUID, so its stream identity is derived from its shape, and
 * any field change breaks reading back copies serialized before.
 */
public class EAIBrushBean implements Serializable {
    private int currentQuestionNum;
    private String gettime;
    /**
     * A long here but an int in SaveEaiBean, so copying it there needs an explicit (int) cast.
     * That cast keeps only the low 32 bits, so values above Integer.MAX_VALUE wrap.
     */
    private long totalTime;
    /**
     * Null until set. The bean does not check this list's order against each question's
     * questionNum.
     */
    private List<QuestionListBean> questionList;

    public int getCurrentQuestionNum() {
        return currentQuestionNum;
    }

    public void setCurrentQuestionNum(int currentQuestionNum) {
        this.currentQuestionNum = currentQuestionNum;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns the stored list itself, not a copy; edits through it change this bean.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * A static nested type, so it holds no reference to the outer bean. Its option list uses its
     * own nested XcExamQuestionOptionDOListBean, which is distinct from EAIBackBean's class of
     * that name.
     */
    public static class QuestionListBean implements Serializable {
        private long id;
        /** 1 single choice, 2 and 3 multiple choice */
        private int type;
        /**
         * Stored on each question apart from its position in questionList, so nothing here keeps
         * it equal to the index plus one.
         */
        private int questionNum;
        private String question;
        private String material;
        private String analysis;
        private String analysisUrl;
        private String difficultyNum;
        /**
         * Null until set, so check for null before comparing it with equals.
         */
        private String userAnswer;
        private int collectionStatus;
        private long oneTime;
        private List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList;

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

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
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

        /**
         * Returns the stored option list itself, not a copy, and null until it is set.
         */
        public List<XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
            return xcExamQuestionOptionDOList;
        }

        public void setXcExamQuestionOptionDOList(List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
            this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
        }

        /**
         * rightStatus is an int and isSelected a boolean, starting at 0 and false on each new
         * option. This class derives neither from userAnswer, so keeping the three in step is left
         * to the code that sets them.
         */
        public static class XcExamQuestionOptionDOListBean implements Serializable {
            private String questionOption;
            private String optionValue;
            private String userAnswer;
            private int rightStatus;
            /**
             * The field keeps its is prefix while the accessors are isSelected and setSelected,
             * the JavaBeans names for a boolean property called selected.
             */
            private boolean isSelected;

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

            public int getRightStatus() {
                return rightStatus;
            }

            public void setRightStatus(int rightStatus) {
                this.rightStatus = rightStatus;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Writes only this option's flag and never clears the flag on other options of the
             * same question, so any one-choice rule for type 1 questions has to be kept by the
             * caller.
             */
            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
