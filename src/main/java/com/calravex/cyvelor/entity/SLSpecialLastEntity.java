/*
 * An essay special question with the user's answer and its correction; status 1 answering,
 * 2 waiting for correction, 3 corrected, 4 to revise. Travels in fragment arguments.
 */
package com.calravex.cyvelor.entity;

import java.io.Serializable;

/**
 * Implements Serializable and keeps result as a non-transient field, so the nested ResultBean must
 * stay Serializable too; every field in it is a primitive or a String. No serialVersionUID is
 * declared, so the runtime derives one from the class's members, and adding or removing a field
 * stops earlier serialized forms from reading back.
 */
public class SLSpecialLastEntity implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Question, answer and marking fields sit in one flat object, and nothing here enforces which
     * of them are filled for a given status, so readers must null-check them.
     */
    public static class ResultBean implements Serializable {
        /**
         * Both ids are long primitives that read 0 when absent; since both are long, swapping
         * essayQuestionId and essayQuestionRecordId compiles without error.
         */
        private long essayQuestionId;
        private long essayQuestionRecordId;
        private String title;
        private String typeName;
        private String question;
        private String requirement;
        /**
         * An int defaulting to 0 when unset; nothing here compares userAnswer's length against it.
         */
        private int limitCount;
        private String referenceAnswer;
        private String userAnswer;
        /** comma separated */
        private String userImages;
        /** 1: member */
        private int vipStatus;
        /**
         * analysisUrl and analysis are independent, so either, both or neither may be set.
         */
        private String analysisUrl;
        private String analysis;
        private String scoreStandard;
        /** 1: small essay */
        private int smallOrLargeEssay;
        /**
         * A boolean primitive read through isFreeOrNot, false when never set.
         */
        private boolean freeOrNot;
        /**
         * This is a primitive, so an unset status reads 0, which matches none of the four states
         * listed above.
         */
        private int status;
        /**
         * The score is kept as text, so ordering or adding scores needs parsing first, and it may
         * be null while star, an int, reads 0.
         */
        private String markingScore;
        private int star;
        private String encourage;
        private String intelligenceAnalysis;
        /**
         * markingOpinion, markingImages and totalOpinion are separate strings; markingImages uses
         * the same comma separated form as userImages, so a value like a.jpg,b.jpg holds two
         * entries.
         */
        private String markingOpinion;
        /** comma separated */
        private String markingImages;
        private String totalOpinion;

        public long getEssayQuestionId() {
            return essayQuestionId;
        }

        public void setEssayQuestionId(long essayQuestionId) {
            this.essayQuestionId = essayQuestionId;
        }

        public long getEssayQuestionRecordId() {
            return essayQuestionRecordId;
        }

        public void setEssayQuestionRecordId(long essayQuestionRecordId) {
            this.essayQuestionRecordId = essayQuestionRecordId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public String getReferenceAnswer() {
            return referenceAnswer;
        }

        public void setReferenceAnswer(String referenceAnswer) {
            this.referenceAnswer = referenceAnswer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getUserImages() {
            return userImages;
        }

        public void setUserImages(String userImages) {
            this.userImages = userImages;
        }

        /**
         * Returns the raw int: only 1 marks a member, and the unset default 0 does not.
         */
        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public String getAnalysisUrl() {
            return analysisUrl;
        }

        public void setAnalysisUrl(String analysisUrl) {
            this.analysisUrl = analysisUrl;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getScoreStandard() {
            return scoreStandard;
        }

        public void setScoreStandard(String scoreStandard) {
            this.scoreStandard = scoreStandard;
        }

        /**
         * Only 1 marks a small essay; any other int, including the default 0, does not.
         */
        public int getSmallOrLargeEssay() {
            return smallOrLargeEssay;
        }

        public void setSmallOrLargeEssay(int smallOrLargeEssay) {
            this.smallOrLargeEssay = smallOrLargeEssay;
        }

        /**
         * Named with "is" rather than "get" because the field is a boolean, following the bean
         * naming form.
         */
        public boolean isFreeOrNot() {
            return freeOrNot;
        }

        public void setFreeOrNot(boolean freeOrNot) {
            this.freeOrNot = freeOrNot;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMarkingScore() {
            return markingScore;
        }

        public void setMarkingScore(String markingScore) {
            this.markingScore = markingScore;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getEncourage() {
            return encourage;
        }

        public void setEncourage(String encourage) {
            this.encourage = encourage;
        }

        public String getIntelligenceAnalysis() {
            return intelligenceAnalysis;
        }

        public void setIntelligenceAnalysis(String intelligenceAnalysis) {
            this.intelligenceAnalysis = intelligenceAnalysis;
        }

        public String getMarkingOpinion() {
            return markingOpinion;
        }

        public void setMarkingOpinion(String markingOpinion) {
            this.markingOpinion = markingOpinion;
        }

        public String getMarkingImages() {
            return markingImages;
        }

        public void setMarkingImages(String markingImages) {
            this.markingImages = markingImages;
        }

        public String getTotalOpinion() {
            return totalOpinion;
        }

        public void setTotalOpinion(String totalOpinion) {
            this.totalOpinion = totalOpinion;
        }
    }
}
