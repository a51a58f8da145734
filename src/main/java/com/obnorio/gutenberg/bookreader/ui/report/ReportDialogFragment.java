package com.obnorio.gutenberg.bookreader.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.databinding.ReportBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Bottom sheet for reporting a book. ReportViewModel reads the comment and reason label from it
 * and reports results back through ReportView.
 */
public class ReportDialogFragment extends BottomSheetDialogFragment
        implements ReportView {
    private final static String TAG = ReportDialogFragment.class.getSimpleName();
    ReportViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;
    private ReportBinding binding;

    public static ReportDialogFragment newInstance(Bundle args) {
        ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
        reportDialogFragment.setArguments(args);
        return reportDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
        // readArguments uses the bundle directly, so getArguments() must not be null here.
        // ReportViewModel.createArguments builds the expected "book_id" bundle.
        viewModel.readArguments(getArguments());
        viewModel.setView(this);
    }

    @Override
    public String getComment() {
        // binding is only assigned in onCreateView, so this must not run before it. Surrounding whitespace
        // is dropped, and an empty comment is passed on as is.
        return binding.reportInput.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                com.obnorio.gutenberg.bookreader.R.layout.fragment_report_dialog,
                container,
                false);
        View view = binding.getRoot();

        binding.setViewModel(viewModel);


        return view;
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's detail is not shown; every failure gets the same action_failed text.
        showToastRes(com.obnorio.gutenberg.bookreader.R.string.action_failed);
    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @Override
    public void onReportSent() {
        dismiss();
    }

    // Maps the selected reason index to its label; anything other than 1 or 2 is the third reason
    @Override
    public String getReason(int reason) {
        switch (reason) {
            case 1:
                return getString(com.obnorio.gutenberg.bookreader.R.string.reason_one);
            case 2:
                return getString(com.obnorio.gutenberg.bookreader.R.string.reason_two);
            default:
                return getString(com.obnorio.gutenberg.bookreader.R.string.reason_three);
        }
    }

    private void showToastText(String message) {
        // Nothing is shown when getContext() is null.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showToastRes(int message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(FragmentManager manager) {
        super.show(manager, TAG);

    }
}
