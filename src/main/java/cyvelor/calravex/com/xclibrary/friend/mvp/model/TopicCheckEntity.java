/*
 * The topic list: the chosen topic and the others.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one topic apart from a list of topics of the same type. Nothing here keeps topicVO out of
 * topicVOList or removes duplicates.
 */
public class TopicCheckEntity implements Serializable {
    private TopicChoiceEntity topicVO;
    private List<TopicChoiceEntity> topicVOList;

    public TopicChoiceEntity getTopicVO() {
        return topicVO;
    }

    public void setTopicVO(TopicChoiceEntity topicVO) {
        this.topicVO = topicVO;
    }

    /**
     * Returns the stored list, which is null if it was never set.
     */
    public List<TopicChoiceEntity> getTopicVOList() {
        return topicVOList;
    }

    public void setTopicVOList(List<TopicChoiceEntity> topicVOList) {
        this.topicVOList = topicVOList;
    }
}
