/*
 * An action a web page sends through the JavaScript bridge: the method name and its parameters.
 * Every parameter arrives as text; callers parse numbers themselves.
 */
package com.qualatec.commonlibrary.utils;

/**
 * A plain holder with no logic: each getter returns what the matching setter last stored, or null
 * when nothing was set.
 */
public class H5ChapterEntity {
    /**
     * Names the action the page asks for; since it is a String, compare it with equals rather than
     * ==.
     */
    private String method;
    /**
     * Null when the message carried no parameters, so check it before calling its getters.
     */
    private ParamsBean params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Seventeen String fields with no defaults; any field that is not set reads as null.
     */
    public static class ParamsBean {
        private String packageId;
        private String catalogId;
        private String resourceId;
        private String relationId;
        private String examPaperId;
        private String relationalType;
        private String goodsType;
        private String url;
        private String address;
        private String name;
        /**
         * Kept as text, not a number, so "9.90" keeps its trailing zero, and a value that is not
         * numeric only fails where it is parsed.
         */
        private String price;
        private String mockId;
        private String subjectTypeRelationId;
        private String sysId;
        private String articleId;
        private String goodsId;
        /**
         * Also text; compare it with equals, since == on Strings checks identity.
         */
        private String level;

        /**
         * The getters and setters below do no checks, trimming or conversion; setters accept null
         * and replace any earlier value.
         */
        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(String examPaperId) {
            this.examPaperId = examPaperId;
        }

        public String getRelationalType() {
            return relationalType;
        }

        public void setRelationalType(String relationalType) {
            this.relationalType = relationalType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMockId() {
            return mockId;
        }

        public void setMockId(String mockId) {
            this.mockId = mockId;
        }

        public String getSubjectTypeRelationId() {
            return subjectTypeRelationId;
        }

        public void setSubjectTypeRelationId(String subjectTypeRelationId) {
            this.subjectTypeRelationId = subjectTypeRelationId;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
