package com.obnorio.gutenberg.bookreader.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.j;
import androidx.lifecycle.z;

import com.obnorio.gutenberg.bookreader.databinding.ReportBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.a_2;

/**
 * Bottom sheet for reporting a book. ReportViewModel reads the comment and reason label from it
 * and reports results back through ReportView.
 */
public class ReportDialogFragment extends BottomSheetDialogFragment
        implements ReportView {
    private final static String TAG = ReportDialogFragment.class.getSimpleName();
    ReportViewModel viewModel;
    z.a_2 viewModelFactory;
    private ReportBinding binding;

    public static ReportDialogFragment newInstance(Bundle args) {
        ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
        reportDialogFragment.N2(args);
        return reportDialogFragment;
    }

    @Override
    public void H1(Bundle savedInstanceState) {
        super.H1(savedInstanceState);
        a_2.b(this);
        // readArguments uses the bundle directly, so M0() must not be null here.
        // ReportViewModel.createArguments builds the expected "book_id" bundle.
        viewModel.readArguments(M0());
        viewModel.setView(this);
    }

    @Override
    public String getComment() {
        // binding is only assigned in L1, so this must not run before it. Surrounding whitespace
        // is dropped, and an empty comment is passed on as is.
        return binding.reportInput.getText().toString().trim();
    }

    @Override
    public View L1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.f_2.e(inflater,
                com.obnorio.gutenberg.bookreader.R.layout.fragment_report_dialog,
                container,
                false);
        View view = binding.A();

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
        h3();
    }

    // Maps the selected reason index to its label; anything other than 1 or 2 is the third reason
    @Override
    public String getReason(int reason) {
        switch (reason) {
            case 1:
                return i1(com.obnorio.gutenberg.bookreader.R.string.reason_one);
            case 2:
                return i1(com.obnorio.gutenberg.bookreader.R.string.reason_two);
            default:
                return i1(com.obnorio.gutenberg.bookreader.R.string.reason_three);
        }
    }

    private void showToastText(String message) {
        // Nothing is shown when O0() is null.
        if (O0() != null) {
            Toast.makeText(O0(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showToastRes(int message) {
        if (O0() != null) {
            Toast.makeText(O0(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(j manager) {
        super.s3(manager, TAG);

    }
}
