/*
 * Posted on EventBus when a knowledge type of the evaluation is rated: the row and the score.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model;

public class SLEvaluateScoreEntity {
    private int position;
    private int score;

    public SLEvaluateScoreEntity(int position, int score) {
        this.position = position;
        this.score = score;
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }
}
