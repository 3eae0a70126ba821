/*
 * One topic found in a post's text: where it starts and ends in the shown text, the topic as shown
 * ("#name#") and its id.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

class TopicModel(val start: Int, val end: Int, val topicName: String, val id: String)
