/*
 * Bundles string parameters: a type, the current item, a paper year, area and topic, and a topic
 * id. All are null until set, and currentItem is kept as a string, not a number.
 */
package com.calravex.cyvelor.event;

public class GetParamEvent {
    private String type;
    private String currentItem;
    /**
     * The capitalised fields are still private and are reached only through the getters and
     * setters below.
     */
    private String PaperYear;
    private String PaperArea;
    private String PaperTopic;
    private String TopicId;
    public String getTopicId() {
		return TopicId;
	}


	public void setTopicId(String topicId) {
		TopicId = topicId;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getCurrentItem() {
		return currentItem;
	}


	public void setCurrentItem(String currentItem) {
		this.currentItem = currentItem;
	}


	public String getPaperYear() {
		return PaperYear;
	}


	public void setPaperYear(String paperYear) {
		PaperYear = paperYear;
	}


	public String getPaperArea() {
		return PaperArea;
	}


	public void setPaperArea(String paperArea) {
		PaperArea = paperArea;
	}


	public String getPaperTopic() {
		return PaperTopic;
	}


	public void setPaperTopic(String paperTopic) {
		PaperTopic = paperTopic;
	}


}
