/*
 * A collected essay question: title, type ("01" past paper), status (3 done) and ids.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;

/**
 * Serializable, so a collected question can be passed to another screen in an Intent extra.
 */
public class SLSubjectEntity implements Serializable {
    /**
     * id and essayQuestionId are separate primitive longs, each 0 when never set.
     */
    private long id;
    private long essayQuestionId;
    private String title;
    /**
     * type is a string code, so "01" keeps its leading zero and "1" does not equal it.
     */
    private String type;
    /**
     * status is 0 until set, which is not the done value 3.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEssayQuestionId() {
        return essayQuestionId;
    }

    public void setEssayQuestionId(long essayQuestionId) {
        this.essayQuestionId = essayQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
