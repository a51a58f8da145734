/*
 * Abstract data-binding base for a report layout. It holds the layout's single text input and a
 * report view model, which subclasses receive through setViewModel.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModel;

public abstract class ReportBinding extends ViewDataBinding {
    public final EditText reportInput;
    protected ReportViewModel viewModel;

    protected ReportBinding(Object bindingComponent, View root, int localFieldCount, EditText reportInput) {
        super(bindingComponent, root, localFieldCount);
        this.reportInput = reportInput;
    }

    public abstract void setViewModel(ReportViewModel viewModel);
}
