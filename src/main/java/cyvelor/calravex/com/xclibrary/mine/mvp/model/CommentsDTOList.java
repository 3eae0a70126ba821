/*
 * One of the user's comments. Under a past-paper question: its id, its author, and how many
 * likes it has and whether the user liked it. In the user's own list: what it comments on
 * (relation type and id, and the course package of a chapter).
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

public class CommentsDTOList implements Serializable {
    private String id;
    private String content;
    private boolean praise;
    private int praiseNumber;
    private User user;
    private String relationType;
    private String relationId;
    private String packageId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public static class User implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
