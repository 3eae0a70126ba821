/*
 * The hot search words.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class HotSearchEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Each row carries a single string, so a caller that wants a plain list of words has to
         * pull words out of every ResultBean.
         */
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
