/*
 * The answer of the account endpoint: the user's coin account in result.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

public class AccountEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /** the account kind, e.g. "01" for coins */
        private String type;
        private int balanceNum;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getBalanceNum() {
            return balanceNum;
        }

        public void setBalanceNum(int balanceNum) {
            this.balanceNum = balanceNum;
        }
    }
}
