package com.obnorio.gutenberg.bookreader.ui.report;

import c.a.b_2;

/**
 * Component and Builder types, both parameterised on ReportDialogFragment.
 */
public interface ReportDialogComponent extends b_2<ReportDialogFragment>{
    public interface Builder extends b_2.a_2<ReportDialogFragment>{}
}
