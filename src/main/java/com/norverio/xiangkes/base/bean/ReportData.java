/*
 * Describes one report, with Gson mapping each field to the short JSON key named in its
 * annotation. The ERROR_TYPE constants are the values for errorType, and the REPORT_TYPE constants
 * are the values for reportType.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

public class ReportData {
    /**
     * Reason codes for errorType, numbered 0 to 4 in the order they are declared.
     */
    public static final int ERROR_TYPE_AD = 0;
    public static final int ERROR_TYPE_PORN = 1;
    public static final int ERROR_TYPE_ILLEGAL = 2;
    public static final int ERROR_TYPE_FAKE = 3;
    public static final int ERROR_TYPE_OTHER = 4;

    /**
     * Codes for reportType; they are not declared in numeric order, so RESOURCE is 1 and
     * ASK_QUESTION is 2.
     */
    public static final int REPORT_TYPE_NEWS_COMMENT = 0;
    public static final int REPORT_TYPE_ASK_QUESTION = 2;
    public static final int REPORT_TYPE_ASK_ANSWER = 3;
    public static final int REPORT_TYPE_RESOURCE = 1;
    public static final int REPORT_TYPE_NORMAL_PERSON = 4;

    @SerializedName("uid")
    private String userId;
    /**
     * Identifier of the reported item, carried under the key "datauid".
     */
    @SerializedName("datauid")
    private String reportDataId;
    @SerializedName("errtype")
    private int errorType;
    @SerializedName("bustype")
    private int reportType;
    /**
     * Has no annotation, so it maps to the JSON key "memo" unchanged.
     */
    private String memo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getReportDataId() {
        return reportDataId;
    }

    public void setReportDataId(String reportDataId) {
        this.reportDataId = reportDataId;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
