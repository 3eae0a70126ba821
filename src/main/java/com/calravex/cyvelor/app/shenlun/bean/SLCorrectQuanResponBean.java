/*
 * The free correction trial: attr1 is the id of the special question to try (0: none).
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SLCorrectQuanResponBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private long attr1;

        public long getAttr1() {
            return attr1;
        }

        public void setAttr1(long attr1) {
            this.attr1 = attr1;
        }
    }
}
