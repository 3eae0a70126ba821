/*
 * A topic with its dynamics.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs the topic header with its list of FriendSayRvEntity dynamics. Either part is null when it
 * was never set.
 */
public class TopicDetailEntity implements Serializable {
    private TopicVOBean topicVO;
    private List<FriendSayRvEntity> dynamicList;

    public TopicVOBean getTopicVO() {
        return topicVO;
    }

    public void setTopicVO(TopicVOBean topicVO) {
        this.topicVO = topicVO;
    }

    /**
     * Returns the stored list reference, or null, with no copy.
     */
    public List<FriendSayRvEntity> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<FriendSayRvEntity> dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * Carries the same six fields as TopicChoiceEntity but is a separate class. Moving data
     * between the two needs a copy field by field, and a field added to one does not appear in the
     * other.
     */
    public static class TopicVOBean implements Serializable {
        private long id;
        private String topicName;
        private String image;
        private String text;
        /**
         * The counts are ints that read 0 until set.
         */
        private int discussNum;
        private int lookNum;

        /**
         * The id is a long, like TopicChoiceEntity's, so ids from either class can be compared
         * directly.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getDiscussNum() {
            return discussNum;
        }

        public void setDiscussNum(int discussNum) {
            this.discussNum = discussNum;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }
    }
}
