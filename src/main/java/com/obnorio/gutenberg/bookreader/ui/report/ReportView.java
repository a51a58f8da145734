/*
 * Fragment hooks ReportViewModel uses to read input and report outcomes.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

interface ReportView {
    String getComment();

    void onError(Throwable e);

    void showMessage(String message);

    void onReportSent();
    String getReason(int reason);
}
