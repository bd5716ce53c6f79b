package com.solnelio.model;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map PayTask.payV2 returns (keys resultStatus, result
 * and memo). resultStatus "9000" means the payment succeeded.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map, or a missing key, leaves the matching fields null instead of throwing. Callers
     * get null from the getters.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
