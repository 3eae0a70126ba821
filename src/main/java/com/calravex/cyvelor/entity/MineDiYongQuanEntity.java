/*
 * The user's correction vouchers, one row per type ("02" small essay, "03" whole paper,
 * "04" large essay) with the number left.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class MineDiYongQuanEntity {
    /**
     * The list holds rows of the nested class result, not values of this field; the field and the
     * type share a name.
     */
    private List<result> result;

    public List<result> getResult() {
        return result;
    }

    public void setResult(List<result> result) {
        this.result = result;
    }

    /**
     * Java keeps type names and field names apart, so List<result> refers to this class, while
     * getResult returns the field.
     */
    public static class result {
        private String sysId;
        private String type;
        /**
         * A num that was never set reads as 0, the same as having no voucher of that type left.
         */
        private int num;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
