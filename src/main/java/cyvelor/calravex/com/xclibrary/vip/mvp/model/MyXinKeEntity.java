/*
 * The answer to the new-customer gift query; result holds its state code.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.model;

import java.io.Serializable;

public class MyXinKeEntity implements Serializable {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
