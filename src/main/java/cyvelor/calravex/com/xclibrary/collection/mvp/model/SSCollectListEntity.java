/*
 * The collected current-politics questions: a title and their count.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;

/**
 * Serializable with two fields only: a possibly null title and a count.
 */
public class SSCollectListEntity implements Serializable {
    private String title;
    /**
     * questionNum is a primitive int, so it reads 0 and not null when never set.
     */
    private int questionNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
