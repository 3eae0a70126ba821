/*
 * The answer of a past-paper question as shown: its text and pictures. isSave is true when it was
 * just saved, false when it was loaded from the server.
 */
package com.calravex.cyvelor.app.shenlun.event;

import java.util.List;

public class SyncAnswerEvent {
    private long questionId;
    private String content;
    private List<String> images;
    private boolean isSave;

    public SyncAnswerEvent(long questionId, String content, List<String> images, boolean isSave) {
        this.questionId = questionId;
        this.content = content;
        this.images = images;
        this.isSave = isSave;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isSave() {
        return isSave;
    }
}
