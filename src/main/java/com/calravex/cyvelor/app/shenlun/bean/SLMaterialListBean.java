/*
 * The materials of an essay question, each a title and its HTML content.
 */
package com.calravex.cyvelor.app.shenlun.bean;

import java.util.List;

public class SLMaterialListBean {
    /**
     * The list stays null until the setter runs; nothing here creates an empty list, so a reader
     * must check for null before looping over it.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The HTML is returned exactly as stored, with no escaping or parsing in this class, so a
         * view must render it as markup rather than plain text.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
