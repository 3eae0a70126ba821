/*
 * One question of the learning evaluation: its text and the answers it offers.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the default one follows the class shape. topicName and routes
 * are null until set, and serializing the question also serializes every RoutesBean in routes.
 */
public class SLEvaluateEntity implements Serializable {
    private String topicName;
    private List<RoutesBean> routes;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Returns the stored list itself, not a copy, so flags set on its answers stay on this
     * question.
     */
    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RoutesBean> routes) {
        this.routes = routes;
    }

    // One answer: its id, the value sent for the exam-subject question, its text and picture
    public static class RoutesBean implements Serializable {
        private int id;
        private int topicValue;
        /**
         * Shares its name with the outer class's field but is a separate field on each answer
         * object, so setting one never changes the other.
         */
        private String topicName;
        private String imgUrl;
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTopicValue() {
            return topicValue;
        }

        public void setTopicValue(int topicValue) {
            this.topicValue = topicValue;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Assigns through a parameter named selected and touches only this answer, so selecting
         * one answer does not clear any other answer's flag.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
