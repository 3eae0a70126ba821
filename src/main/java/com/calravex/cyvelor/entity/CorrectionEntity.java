/*
 * The price of a correction voucher of one type ("01" special, "02" whole paper).
 */
package com.calravex.cyvelor.entity;

public class CorrectionEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * type uses a string code like the other entities, so match it with equals rather than ==.
         */
        private String type;
        /**
         * The price arrives as text, so it has to be parsed before any arithmetic, and a null or
         * non-numeric value makes that parse fail.
         */
        private String price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
