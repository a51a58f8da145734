/*
 * Dagger Android injector for ReportDialogFragment, plus the factory interface that creates it.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import dagger.android.AndroidInjector;

public interface ReportDialogComponent extends AndroidInjector<ReportDialogFragment>{
    public interface Builder extends AndroidInjector.Factory<ReportDialogFragment>{}
}
