/*
 * One of the user's comments.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

public class CommentsDTOList implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
