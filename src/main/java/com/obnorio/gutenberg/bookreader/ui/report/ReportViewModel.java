/*
 * Holds the report form and sends it. readArguments stores the book id from a bundle made by
 * createArguments, and selectReason toggles the chosen reason. submitReport reads the comment and
 * reason label from the view and sends a ReportBook through the repository on the io scheduler,
 * handling the reply on the ui scheduler. On success the server message is shown and the view
 * closes; a failed response or an error resets the reason to 0.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import android.os.Bundle;

import androidx.databinding.ObservableInt;

import com.obnorio.gutenberg.bookreader.data.model.requestbody.ReportBook;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class ReportViewModel extends BaseViewModel<ReportView> {
    /**
     * 0 means nothing selected; ReportDialogFragment.getReason maps 0, like any value besides 1
     * and 2, to the third label.
     */
    public ObservableInt selectedReason = new ObservableInt(0);
    public int bookId;

    public ReportViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    public static Bundle createArguments(int bookId) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        return bundle;
    }

    void readArguments(Bundle bundle) {
        // getInt returns 0 when "book_id" is absent.
        bookId = bundle.getInt("book_id");
    }

    public void submitReport() {
        // The view is read without a null check here, unlike in the reply handlers, so
        // submitReport needs an attached view.
        String comment = getView().getComment();

        ReportBook report = new ReportBook();

        report.setBookId(bookId);
        report.setComment(comment);
        report.setReason(getView().getReason(selectedReason.get()));

        getCompositeDisposable().add(getDataManager().reportBook(report)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> onReportResponse(data),
                        e -> onReportError(e)));
    }

    private void onReportResponse(ResponseData data) {
        if (data.isSuccess()) {
            if (getView() != null) {
                getView().showMessage(data.getMessage());
                getView().onReportSent();
            }
        } else {
            if (selectedReason != null) {
                selectedReason.set(0);
            }

            if (getView() != null) {
                getView().showMessage(data.getMessage());
            }
        }
    }

    private void onReportError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
        if (selectedReason != null) {
            selectedReason.set(0);
        }
    }

    // Selecting the already selected reason clears the selection
    public void selectReason(int reason) {
        // For example, with 2 selected, selecting 2 gives 0 and selecting 3 gives 3.
        selectedReason.set(selectedReason.get() == reason ? 0 : reason);
    }
}
