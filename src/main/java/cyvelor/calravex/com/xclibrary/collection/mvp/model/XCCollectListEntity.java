/*
 * A question type in the collection with its count and its sub-types.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * The entries form two levels: the outer type and each TypeDTOListBean carry the same typeId,
 * typeName and questionIdNum, but a TypeDTOListBean has no list of its own, so the nesting stops
 * there.
 */
public class XCCollectListEntity implements Serializable {
    private long typeId;
    private String typeName;
    /**
     * The parent's questionIdNum is kept as it was set; nothing here sums it from the counts of
     * its sub-types.
     */
    private int questionIdNum;
    /**
     * Null until setTypeDTOList is called, not an empty list; the getter hands back the stored
     * list itself, so changes through it show in the entity.
     */
    private List<TypeDTOListBean> typeDTOList;

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getQuestionIdNum() {
        return questionIdNum;
    }

    public void setQuestionIdNum(int questionIdNum) {
        this.questionIdNum = questionIdNum;
    }

    public List<TypeDTOListBean> getTypeDTOList() {
        return typeDTOList;
    }

    public void setTypeDTOList(List<TypeDTOListBean> typeDTOList) {
        this.typeDTOList = typeDTOList;
    }

    /**
     * Static, so sub-types are built and serialized without an outer instance; it must be
     * Serializable itself for the outer entity's list to serialize.
     */
    public static class TypeDTOListBean implements Serializable {
        private long typeId;
        private String typeName;
        private int questionIdNum;

        public long getTypeId() {
            return typeId;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getQuestionIdNum() {
            return questionIdNum;
        }

        public void setQuestionIdNum(int questionIdNum) {
            this.questionIdNum = questionIdNum;
        }
    }
}
