/*
 * Report of a current-politics paper: score counts, rate, time, difficulty and the questions
 * with the user's answers.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the paper's score summary next to its per-question detail. correctNumber, questionNumber
 * and correctRate are stored separately, so nothing recomputes the rate when a count changes.
 */
public class CurrentPoliticsReportEntity implements Serializable {
    private long paperId;
    private String paperName;
    private int correctNumber;
    private int questionNumber;
    /**
     * The rate is text, not a number, and this field keeps whatever string was set. For 8 right
     * out of 10, a caller computing the rate gets 0.8 with double division, but int division 8 /
     * 10 gives 0.
     */
    private String correctRate;
    private int userTime;
    /**
     * A double with no range enforced; an unset report reads 0.0.
     */
    private double coefficient;
    private List<QuestionsBean> questions;

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One answered question. isTrue is an int flag rather than a boolean, its values have no
     * meaning fixed here, and an unset question reads 0.
     */
    public static class QuestionsBean implements Serializable {
        private long questionId;
        private int questionNum;
        private String questionType;
        private String question;
        private String analysis;
        private int isTrue;
        /**
         * The accessors are isCollection and setCollection, so the JavaBeans property name is
         * collection.
         */
        private boolean isCollection;
        /**
         * Answers are kept as Integers while each option's answer is a String.
         * Integer.valueOf(1).equals("1") is false, so a direct equals between them never matches.
         */
        private List<Integer> userAnswers;
        private List<OptionsBean> options;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public int getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(int isTrue) {
            this.isTrue = isTrue;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns the stored list itself, which is null until set; an empty list and null are
         * distinct states here.
         */
        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }

        /**
         * Also null until set, so code that reads options by index must check the list and its
         * size first.
         */
        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * Each option has an int isTrue flag of its own, separate from the question's isTrue.
         */
        public static class OptionsBean implements Serializable {
            private String answer;
            private int isTrue;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIsTrue() {
                return isTrue;
            }

            public void setIsTrue(int isTrue) {
                this.isTrue = isTrue;
            }
        }
    }
}
