/*
 * Copies the two keys the payment flow reads out of the raw result map. A null map leaves both
 * fields null, as does a map without those keys.
 */
package com.ws.convert.data.bean;

import java.util.Map;

/**
 * The result map that the Alipay SDK's PayTask.payV2 returns, read by its keys.
 */
public class AlipayResult {
    private final String resultStatus;
    private final String result;

    public AlipayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        this.result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
