/*
 * One exam-skill article in the list: title, column name, release date and read count; articleId
 * opens it.
 */
package cyvelor.calravex.com.xclibrary.skill.mvp.model;

import java.io.Serializable;

/**
 * It is Serializable, so one article can be passed whole between screens as a Serializable extra.
 */
public class ExamSkillsEntity implements Serializable {
    /**
     * A String id, so it is compared with equals and is never parsed as a number here.
     */
    private String articleId;
    private String title;
    private String typeName;
    /**
     * Text, not a date type, so ordering articles by date needs parsing.
     */
    private String releaseDate;
    /**
     * 0 when never set.
     */
    private int clickCount;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
