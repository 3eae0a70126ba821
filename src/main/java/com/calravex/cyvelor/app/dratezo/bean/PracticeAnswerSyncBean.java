/*
 * One question of a practice on the answer card: the right answer and the user's (null if
 * not answered).
 */
package com.calravex.cyvelor.app.dratezo.bean;

public class PracticeAnswerSyncBean {
    private String correctAnswer;
    private String userAnswer;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
