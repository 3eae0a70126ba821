/*
 * A dynamic's detail: the dynamic itself (the detail screen draws it as a FriendSayRvEntity) and
 * its comments, each with its replies.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Extends FriendSayRvEntity, so it carries every dynamic field, including the inherited result
 * list, and is Serializable through that parent; it adds only the comment list. Code that takes a
 * FriendSayRvEntity accepts an instance of it directly.
 */
public class DynamicDetailEntity extends FriendSayRvEntity {
    /**
     * Top of a two-level tree: each CommentAllOutVOListBeanX here may hold its own list of
     * CommentAllOutVOListBean, and those hold no list, so nesting stops at two. The getter returns
     * the stored list itself, not a copy, so changes a caller makes to it show here.
     */
    private List<CommentAllOutVOListBeanX> commentAllOutVOList;

    public List<CommentAllOutVOListBeanX> getCommentAllOutVOList() {
        return commentAllOutVOList;
    }

    public void setCommentAllOutVOList(List<CommentAllOutVOListBeanX> commentAllOutVOList) {
        this.commentAllOutVOList = commentAllOutVOList;
    }

    /**
     * Static nested class, so it holds no reference to an outer DynamicDetailEntity and can be
     * built and serialized alone. Serializing it also serializes its inner list, which then needs
     * a serializable List implementation and elements.
     */
    public static class CommentAllOutVOListBeanX implements Serializable {
        /**
         * id is a primitive long that reads 0 until set, while relationId and userId are Strings
         * that can be null; none is checked for presence.
         */
        private long id;
        private String relationId;
        private String userId;
        private String userName;
        private String userImg;
        private String content;
        /**
         * Held as the text it was given; the class does no parsing or formatting of it.
         */
        private String fbTime;
        private int praiseNumber;
        /**
         * isCelebrity, isSlVip and isXcVip are ints, not booleans, so each can hold any number;
         * the class gives none of them a meaning.
         */
        private int isCelebrity;
        private int isSlVip;
        private int isXcVip;
        /**
         * whereDelete is an int as well, stored and returned as is with no range check.
         */
        private int whereDelete;
        /**
         * The boolean getters keep the is prefix but the setters drop it (setLike, setThePoster,
         * setMore, setSelected), so bean introspection names these properties like, thePoster,
         * more and selected while the fields keep the is prefix.
         */
        private boolean isLike;
        private boolean isThePoster;
        private boolean isMore;
        /**
         * isSelected is a field like the others, so it goes into the serialized form alongside the
         * received data; nothing in the class resets it.
         */
        private boolean isSelected;
        /**
         * Null until set; since the getter returns whatever was stored, a caller iterating it must
         * check for null first.
         */
        private List<CommentAllOutVOListBean> commentAllOutVOList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFbTime() {
            return fbTime;
        }

        public void setFbTime(String fbTime) {
            this.fbTime = fbTime;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public int getIsCelebrity() {
            return isCelebrity;
        }

        public void setIsCelebrity(int isCelebrity) {
            this.isCelebrity = isCelebrity;
        }

        public int getIsSlVip() {
            return isSlVip;
        }

        public void setIsSlVip(int isSlVip) {
            this.isSlVip = isSlVip;
        }

        public int getIsXcVip() {
            return isXcVip;
        }

        public void setIsXcVip(int isXcVip) {
            this.isXcVip = isXcVip;
        }

        public int getWhereDelete() {
            return whereDelete;
        }

        public void setWhereDelete(int whereDelete) {
            this.whereDelete = whereDelete;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isThePoster() {
            return isThePoster;
        }

        public void setThePoster(boolean isThePoster) {
            this.isThePoster = isThePoster;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean isMore) {
            this.isMore = isMore;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public List<CommentAllOutVOListBean> getCommentAllOutVOList() {
            return commentAllOutVOList;
        }

        public void setCommentAllOutVOList(List<CommentAllOutVOListBean> commentAllOutVOList) {
            this.commentAllOutVOList = commentAllOutVOList;
        }

        /**
         * Leaf of the tree: the same fields as its parent bean minus whereDelete, isMore and the
         * list, plus hfName and isHuiftop. Being static and Serializable, it can be built and
         * serialized on its own.
         */
        public static class CommentAllOutVOListBean implements Serializable {
            private long id;
            private String relationId;
            private String userId;
            private String userName;
            private String userImg;
            private String hfName;
            private String content;
            private String fbTime;
            private int praiseNumber;
            private int isCelebrity;
            private int isSlVip;
            private int isXcVip;
            private boolean isLike;
            private boolean isThePoster;
            /**
             * Same naming pattern as the other flags: getter isHuiftop() and setter setHuiftop(),
             * so introspection names the property huiftop.
             */
            private boolean isHuiftop;
            /**
             * As in the parent bean, isSelected is serialized with the rest and is never reset by
             * the class.
             */
            private boolean isSelected;

            /**
             * id is a primitive long that reads 0 until set, so it cannot mark an absent id with
             * null.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getRelationId() {
                return relationId;
            }

            public void setRelationId(String relationId) {
                this.relationId = relationId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getHfName() {
                return hfName;
            }

            public void setHfName(String hfName) {
                this.hfName = hfName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFbTime() {
                return fbTime;
            }

            public void setFbTime(String fbTime) {
                this.fbTime = fbTime;
            }

            public int getPraiseNumber() {
                return praiseNumber;
            }

            public void setPraiseNumber(int praiseNumber) {
                this.praiseNumber = praiseNumber;
            }

            public int getIsCelebrity() {
                return isCelebrity;
            }

            public void setIsCelebrity(int isCelebrity) {
                this.isCelebrity = isCelebrity;
            }

            public int getIsSlVip() {
                return isSlVip;
            }

            public void setIsSlVip(int isSlVip) {
                this.isSlVip = isSlVip;
            }

            public int getIsXcVip() {
                return isXcVip;
            }

            public void setIsXcVip(int isXcVip) {
                this.isXcVip = isXcVip;
            }

            public boolean isLike() {
                return isLike;
            }

            public void setLike(boolean isLike) {
                this.isLike = isLike;
            }

            public boolean isThePoster() {
                return isThePoster;
            }

            public void setThePoster(boolean isThePoster) {
                this.isThePoster = isThePoster;
            }

            public boolean isHuiftop() {
                return isHuiftop;
            }

            public void setHuiftop(boolean isHuiftop) {
                this.isHuiftop = isHuiftop;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
