/*
 * Wraps a paged list result parsed from JSON. rows carries Requirement items, footer carries
 * Response items, and error, successed and total arrive as plain strings. Only getters and setters
 * are present, so a caller must parse total itself to get a number. Either list may be null when
 * its key is missing.
 */
package com.norverio.xiangkes.base.bean;

import java.util.List;

public class RequirementDetail {
    private String error;
    private List<Response> footer;
    private List<Requirement> rows;
    private String successed;
    private String total;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Prints every field, and each list is printed through its elements' own toString.
     */
    @Override
    public String toString() {
        return "RequirementDetail{" +
                "error='" + error + '\'' +
                ", footer=" + footer +
                ", rows=" + rows +
                ", successed='" + successed + '\'' +
                ", total='" + total + '\'' +
                '}';
    }

    public List<Response> getFooter() {
        return footer;
    }

    public void setFooter(List<Response> footer) {
        this.footer = footer;
    }

    public List<Requirement> getRows() {
        return rows;
    }

    public void setRows(List<Requirement> rows) {
        this.rows = rows;
    }

    public String getSuccessed() {
        return successed;
    }

    public void setSuccessed(String successed) {
        this.successed = successed;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
