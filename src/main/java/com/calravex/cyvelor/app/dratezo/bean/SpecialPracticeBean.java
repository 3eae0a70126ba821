/*
 * A practice question as the question endpoint answers it; each question travels to its page as
 * JSON. type 2 is a multiple choice, any other a single choice; the options with rightStatus 1
 * are the right ones.
 */
package com.calravex.cyvelor.app.dratezo.bean;

import java.util.List;

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean;

/**
 * The question sits under result, which is null when the reply carried none.
 * SpecialPracticeActivity treats that case as no question received.
 */
public class SpecialPracticeBean {
    private SpecialExamQusetionBean result;

    public SpecialExamQusetionBean getResult() {
        return result;
    }

    public void setResult(SpecialExamQusetionBean result) {
        this.result = result;
    }

    public static class SpecialExamQusetionBean {
        /**
         * SpecialPracticeActivity matches a page's answer to its card entry by this id.
         */
        private long id;
        /**
         * 2 marks a multiple choice; any other value is treated as a single choice.
         */
        private int type;
        private String question;
        private String material;
        private String analysis;
        private String paperName;
        private String typeName;
        /**
         * Each option carries its letter (questionOption) and rightStatus. The list may be null,
         * which getRightAnswer allows.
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

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
            return xcExamQuestionOptionDOList;
        }

        public void setXcExamQuestionOptionDOList(List<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
            this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
        }

        /**
         * The right options' letters in order, e.g. "AC".
         */
        public String getRightAnswer() {
            // Letters are appended in list order, not sorted. For example, options A(0), B(1),
            // C(1) give "BC", but a list ordered C, A, B would give "CB".
            StringBuilder answer = new StringBuilder();
            // A question without options yields "".
            if (xcExamQuestionOptionDOList != null) {
                for (EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean option : xcExamQuestionOptionDOList) {
                    // Only a rightStatus of exactly 1 counts; any other value, such as 0 or 2,
                    // leaves the option out.
                    if (option.getRightStatus() == 1) {
                        answer.append(option.getQuestionOption());
                    }
                }
            }
            // Returns "" when no option is marked right. SpecialPracticeActivity stores this
            // string as the card's correct answer.
            return answer.toString();
        }
    }
}
