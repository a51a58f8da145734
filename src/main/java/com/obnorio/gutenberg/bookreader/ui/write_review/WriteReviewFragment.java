/*
 * Screen for writing a review of one book. It gets its view model from the injected factory and
 * seeds it from the navigation arguments on first creation. It sends the view model's errors and
 * messages to toasts and analytics. It goes back up the navigation stack when the toolbar's
 * navigation icon is pressed or when the view model calls goBack.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.databinding.WriteReviewBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

public class WriteReviewFragment extends BaseFragment<WriteReviewBinding, WriteReviewViewModel>
    implements WriteReviewView {

  /**
   * Set from outside through WriteReviewFragmentInjector, which is why it is package-private;
   * createViewModel builds its ViewModelProvider from it, so it has to be assigned before that
   * runs.
   */
  ViewModelProvider.Factory viewModelFactory;

  private WriteReviewViewModel viewModel;

  private void onNavigationClick(View view) {
    goBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel.setView(this);
  }

  @Override
  public void onError(Throwable throwable) {
    showToast(R.string.action_failed);
    AnalyticsTracker.trackHandleError(getScreenName(), throwable.getMessage());
  }

  @Override
  public void showMessage(String message) {
    showToastText(message);
    AnalyticsTracker.trackNotify(getScreenName(), message);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getBinding().toolbar.setNavigationOnClickListener(this::onNavigationClick);
  }

  @Override
  public WriteReviewViewModel createViewModel() {
    viewModel = new ViewModelProvider(this, viewModelFactory).get(WriteReviewViewModel.class);
    // A non-null value means this view model instance already holds a review, for example after a
    // configuration change, so the arguments are not applied again over the user's changes.
    if (viewModel.reviewLiveData.getValue() == null) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        viewModel.bookId = WriteReviewFragmentArgs.fromBundle(bundle).getBookId();
        viewModel.review = WriteReviewFragmentArgs.fromBundle(bundle).getUserReview();
        viewModel.loadReview();
      } else {
        AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
      }
    }
    return viewModel;
  }

  @Override
  public void goBack() {
    NavigationUtils.navigateUp(getBinding().toolbar);
    AnalyticsTracker.trackGoBack(getScreenName());
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_write_review;
  }
}
