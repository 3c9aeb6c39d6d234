package com.norverio.xiangkes.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: parses the string PayTask.pay returns,
 * resultStatus={9000};memo={...};result={...}. A missing part reads as "".
 */
public class PayResult {
    private static final String KEY_RESULT_STATUS = "resultStatus";
    private static final String KEY_MEMO = "memo";
    private static final String KEY_RESULT = "result";

    private String mResultStatus = "";
    private String mMemo = "";
    private String mResult = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        mResultStatus = getValue(rawResult, KEY_RESULT_STATUS);
        mMemo = getValue(rawResult, KEY_MEMO);
        mResult = getValue(rawResult, KEY_RESULT);
    }

    /**
     * "9000" paid, "8000" being confirmed, anything else failed or cancelled.
     */
    public String getResultStatus() {
        return mResultStatus;
    }

    /**
     * The text between "key={" and the "}" that closes it: the last "}" before the next
     * ";name={" part, or before the end. Braces inside a value (the result holds JSON) are kept.
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        // A part counts only at the very start or right after a ";". The first such match is used.
        int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
        if (start < 0) {
            return "";
        }
        // start points at the ";" or at 0, so the prefix is found again to step past that ";". For
        // example, with "resultStatus={9000};memo={x}", memo gives start 19 and valueStart 26.
        int valueStart = rawResult.indexOf(prefix, start) + prefix.length();
        int nextPart = findNextPart(rawResult, valueStart);
        // When a part follows, nextPart - 1 is its own closing "}". For example,
        // "memo={a};result={b}" gives nextPart 8, valueEnd 7 and the value "a".
        int valueEnd = rawResult.lastIndexOf('}', nextPart - 1);
        // With no "}" after the "{", the part is unclosed and reads as "".
        if (valueEnd < valueStart) {
            return "";
        }
        return rawResult.substring(valueStart, valueEnd);
    }

    /**
     * Index of the ";" that starts the next known part after from, or the length when none
     * follows.
     */
    private static int findNextPart(String rawResult, int from) {
        int next = rawResult.length();
        for (String key : new String[]{KEY_RESULT_STATUS, KEY_MEMO, KEY_RESULT}) {
            int index = rawResult.indexOf("};" + key + "={", from - 1);
            // The earliest following part wins, whatever order the keys come in.
            if (index >= 0 && index + 1 < next) {
                next = index + 1;
            }
        }
        return next;
    }

    @Override
    public String toString() {
        return "resultStatus={" + mResultStatus + "};memo={" + mMemo + "};result={" + mResult + "}";
    }
}
