/*
 * Pairs one line of report text with an int type, both set by the constructor and changeable
 * afterwards.
 */
package com.RalreRa.JiaoShi.model;

/**
 * One line of a lesson report; type 0 or 1 picks its look.
 */
public class ReviewReportModel {

    private String reviewReport;
    /**
     * Nothing checks the type, so values other than 0 or 1 are kept as given.
     */
    private int type;

    public ReviewReportModel(String reviewReport, int type) {
        this.reviewReport = reviewReport;
        this.type = type;
    }

    public String getReviewReport() {
        return reviewReport;
    }

    public void setReviewReport(String reviewReport) {
        this.reviewReport = reviewReport;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
