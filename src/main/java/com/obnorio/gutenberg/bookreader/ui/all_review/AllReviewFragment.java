/*
 * Shows every review of one book in a paged list and passes user actions such as voting, retrying,
 * writing a review and going back to AllReviewViewModel. createViewModel copies the navigation
 * arguments into the view model only while it holds no user review, then starts paging. onCreate
 * registers this fragment as the view model's view and as the adapter's vote and retry listener.
 * onViewCreated subscribes the adapter to the paged list and load state only when bookId is
 * positive. Most handled actions also log an analytics event.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.browse.ReviewPagedAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewViewModel;
import com.obnorio.gutenberg.bookreader.databinding.AllReviewBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialog;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import javax.inject.Inject;

public class AllReviewFragment extends BaseFragment<AllReviewBinding, AllReviewViewModel>
    implements ReviewView,
        ReviewViewModel.ReviewVoteListener,
        ReviewPagedAdapter.RetryCallback {

  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject ReviewPagedAdapter adapter;
  private AllReviewViewModel viewModel;

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_all_review;
  }

  @Override
  public AllReviewViewModel createViewModel() {
    // ViewModelProvider returns the instance already stored for this fragment if one exists, so
    // arguments may already be in place.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(AllReviewViewModel.class);
    // userReview marks whether the arguments were copied; if the argument itself is null they are
    // read again on the next call, rewriting the same values.
    if (viewModel.userReview == null) {
      Bundle args = getArguments();
      if (args != null) {
        viewModel.userReview = AllReviewFragmentArgs.fromBundle(args).getUserReview();
        viewModel.summary = AllReviewFragmentArgs.fromBundle(args).getSummary();
        viewModel.bookId = AllReviewFragmentArgs.fromBundle(args).getBookId();
      } else {
        // Without arguments bookId stays 0, so initPaging builds nothing and onViewCreated
        // attaches no observers.
        AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
      }
    }

    // Runs on every call, including for a kept view model, so a fresh data source factory and
    // paged LiveData replace the previous ones.
    viewModel.initPaging();
    return viewModel;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets the view model call back here for messages, errors, login prompts and data refreshes.
    viewModel.setView(this);
    adapter.setReviewListener(this);
    adapter.setRetryCallback(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AllReviewBinding binding = getBinding();
    binding.recyclerView.setAdapter(adapter);
    binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    // The getters read the data source factory that initPaging creates only for a positive id, so
    // observing is gated by the same check.
    if (viewModel.bookId > 0) {
      // Each new PagedList is handed to the adapter, while the later-page load state drives the
      // adapter's network state display.
      viewModel.getReviewsLiveData().observe(getViewLifecycleOwner(), adapter::submitList);
      viewModel
          .getLoadState()
          .observe(getViewLifecycleOwner(), adapter::setNetworkState);
      observeState();
    }
  }

  private void observeState() {
    viewModel.getRefreshState().observe(getViewLifecycleOwner(), this::onStateChanged);
  }

  private void onStateChanged(Result result) {
    // Null emissions are ignored, so status keeps the last real initial-load Result; nothing else
    // in this class reads it.
    if (result != null) viewModel.status = result;
  }

  private void onNavigationClicked(View view) {
    closeFragment();
  }

  public void closeFragment() {
    NavigationUtils.navigateUp(getBinding().toolbar);
    AnalyticsTracker.trackGoBack(getScreenName());
  }

  @Override
  public void showError(Throwable e) {
    // The user sees a fixed failure text while the throwable's message goes only to analytics.
    showToast(R.string.action_failed);
    AnalyticsTracker.trackHandleError(getScreenName(), e.getMessage());
  }

  @Override
  public void showMessage(String message) {
    showToastText(message);
    AnalyticsTracker.trackNotify(getScreenName(), message);
  }

  @Override
  public void notifyDataChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRetry() {
    viewModel.refresh();
    AnalyticsTracker.trackRetry(getScreenName());
  }

  @Override
  public void showLoginRequired() {
    // "Login" opens LoginDialog; "Later" gets a null listener, so it only dismisses the dialog.
    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
    dialog.setTitle("Login require");
    dialog.setMessage("You need login to perform this action");
    dialog.setPositiveButton("Login", this::onLoginClicked);
    dialog.setNegativeButton("Later", null);
    dialog.show();
    AnalyticsTracker.trackDialogLogin(getScreenName(), "show");
  }

  @Override
  public void onWriteReviewClicked(View view) {
    // Without an existing review a blank one carrying the current user's name is created and
    // stored in the view model, so later clicks reuse it.
    Review review = viewModel.userReview;
    if (review == null) {
      review = new Review();
      review.setUserName(viewModel.getDataManager().getCurrentUserName());
      viewModel.userReview = review;
    }
    NavDirections navDirections =
        AllReviewFragmentDirections.actionAllReviewFragmentToWriteReviewFragment(viewModel.bookId, review);
    NavigationUtils.navigateToDirections(view, navDirections);
    AnalyticsTracker.trackOpenWriteReview(getScreenName());
  }

  private void onLoginClicked(DialogInterface dialog, int which) {
    AnalyticsTracker.trackDialogLogin(getScreenName(), "go");
    // The empty callback means nothing on this screen reloads when the login dialog finishes.
    LoginDialog.newInstance().show(getChildFragmentManager(), () -> {});
  }

  @Override
  public void onReviewVote(Review review, int vote) {
    // The view model turns a repeat of the user's current vote into 0; see vote.
    viewModel.vote(review, vote);
    AnalyticsTracker.trackVoteReview(vote);
  }
}
