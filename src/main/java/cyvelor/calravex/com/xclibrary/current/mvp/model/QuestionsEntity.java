/*
 * A current-politics paper to answer: its questions, progress and time so far.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describes a paper in progress. finishNumber and userTime are stored as given, and nothing here
 * counts the questions that have userAnswers to check finishNumber.
 */
public class QuestionsEntity implements Serializable {
    /**
     * A long record id, which QuestionsSyncEntity also carries under the same name, so the same
     * value can be set on the answers sent back.
     */
    private long paperRecordId;
    private String paperName;
    private String title;
    private int finishNumber;
    /**
     * An int time with no unit fixed here; an unset paper reads 0.
     */
    private int userTime;
    private List<QuestionsBean> questions;

    public long getPaperRecordId() {
        return paperRecordId;
    }

    public void setPaperRecordId(long paperRecordId) {
        this.paperRecordId = paperRecordId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Has the same shape as the report's question apart from the missing isTrue, but it is a
     * separate class, so the two cannot be assigned to each other.
     */
    public static class QuestionsBean implements Serializable {
        private long questionId;
        private int questionNum;
        private String questionType;
        private String question;
        private String analysis;
        private boolean isCollection;
        /**
         * Null until set, and kept as the very list passed in, so adding to the list that
         * getUserAnswers returns changes this question's answers directly.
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

        /**
         * The JavaBeans property of this boolean pair is collection; an unset question reads
         * false.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }

        /**
         * Returns null until setOptions runs, so option lookups need a null check.
         */
        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * Differs from the report's option: the flag here is isIsTrue, with accessors getIsIsTrue
         * and setIsIsTrue, so code moving values between the two option classes must map the field
         * by hand.
         */
        public static class OptionsBean implements Serializable {
            private String answer;
            private int isIsTrue;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIsIsTrue() {
                return isIsTrue;
            }

            public void setIsIsTrue(int isIsTrue) {
                this.isIsTrue = isIsTrue;
            }
        }
    }
}
