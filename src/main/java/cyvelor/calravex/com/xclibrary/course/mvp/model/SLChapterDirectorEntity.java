/*
 * A chapter of a course catalog with its lessons (leaf catalogs).
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter pairs a prefix and a name with its lessons. The list is stored and returned as the
 * same reference, never copied, so later edits to it show through getLeafCatalogs.
 */
public class SLChapterDirectorEntity implements Serializable {
    private String catalogPrefix;
    private String catalogName;
    /**
     * This is null until set, not an empty list, so code that loops over the lessons must check
     * for null first.
     */
    private List<LeafCatalogsBean> leafCatalogs;

    public String getCatalogPrefix() {
        return catalogPrefix;
    }

    public void setCatalogPrefix(String catalogPrefix) {
        this.catalogPrefix = catalogPrefix;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public List<LeafCatalogsBean> getLeafCatalogs() {
        return leafCatalogs;
    }

    public void setLeafCatalogs(List<LeafCatalogsBean> leafCatalogs) {
        this.leafCatalogs = leafCatalogs;
    }

    /**
     * Implements Serializable so that a serialized chapter can carry its lessons; a nested type
     * that was not serializable would make serializing the chapter throw NotSerializableException.
     */
    public static class LeafCatalogsBean implements Serializable {
        private String catalogId;
        private String catalogPrefix;
        private String catalogName;
        /**
         * This is an int flag rather than a boolean. An unset lesson reads 0, and nothing here
         * gives a meaning to any value.
         */
        private int isFree;
        /**
         * studyState is text while isFree is an int, so callers compare it with equals rather than
         * ==, and must allow for null.
         */
        private String studyState;
        private String recourceId;
        private String recourceType;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogPrefix() {
            return catalogPrefix;
        }

        public void setCatalogPrefix(String catalogPrefix) {
            this.catalogPrefix = catalogPrefix;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getStudyState() {
            return studyState;
        }

        public void setStudyState(String studyState) {
            this.studyState = studyState;
        }

        public String getRecourceId() {
            return recourceId;
        }

        public void setRecourceId(String recourceId) {
            this.recourceId = recourceId;
        }

        public String getRecourceType() {
            return recourceType;
        }

        public void setRecourceType(String recourceType) {
            this.recourceType = recourceType;
        }
    }
}
