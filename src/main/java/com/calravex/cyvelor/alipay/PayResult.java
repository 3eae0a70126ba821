/*
 * The result map Alipay's PayTask.payV2 returns: resultStatus ("9000" paid, "8000" pending,
 * "6001" cancelled, others failed), result and memo.
 */
package com.calravex.cyvelor.alipay;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
