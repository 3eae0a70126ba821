/*
 * The answer of the report-type endpoint: the reasons a dynamic can be reported for, in result.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.util.List;

public class ReportListEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long id;
        private String text;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
