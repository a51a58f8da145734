/*
 * Actions the fragment offers for finish state, reporting, messages and search.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

interface PageReaderView {

    void updateFinishMenuItem(Boolean isFinished);

    void showReportDialog();

    void showMessage(String message);

    void openSearch();
}
