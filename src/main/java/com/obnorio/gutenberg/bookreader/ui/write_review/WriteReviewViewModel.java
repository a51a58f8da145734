/*
 * Holds the review being edited for one book and posts it to the repository. loadReview copies the
 * passed-in review into reviewLiveData, so the original stays as it was until a submit succeeds.
 * submitReview posts the copy on the IO scheduler and handles the answer on the UI scheduler. Only
 * on success are the copy's values written back into the original review, after which the view
 * navigates back.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.PostReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class WriteReviewViewModel extends BaseViewModel<WriteReviewView> {

  public int bookId;
  public final MutableLiveData<Review> reviewLiveData= new MutableLiveData<>();
  /**
   * The Review object from the navigation arguments; its title, content and rate are overwritten
   * only after a successful post.
   */
  Review review;

  WriteReviewViewModel(Repository repository, SchedulerProvider schedulerProvider) {
    super(repository, schedulerProvider);
  }

  private void handleResponse(ResponseData responseData) {
    if (responseData.isSuccess()) {
      getView().showMessage(responseData.getMessage());
      // Reads the copy again when the response arrives, so changes made while the request was in
      // flight are copied back too.
      review.setTitle(reviewLiveData.getValue().getTitle());
      review.setContent(reviewLiveData.getValue().getContent());
      review.setRate(reviewLiveData.getValue().getRate());
      getView().goBack();
    } else {
      getView().showMessage(responseData.getMessage());
    }
  }

  private void handleError(Throwable throwable) {
    getView().onError(throwable);
  }

  public void submitReview() {
    // Needs a positive book id and a loaded review. Otherwise only a message is shown and nothing
    // is sent.
    if (bookId > 0 && reviewLiveData.getValue() != null) {
      PostReview postReview = new PostReview(reviewLiveData.getValue(), bookId);
      getCompositeDisposable().add(
          getDataManager().postReview(postReview)
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(responseData -> handleResponse(responseData), throwable -> handleError(throwable))
      );
    } else {
      getView().showMessage("Something error");
    }
  }

  void loadReview() {
    if (review != null) {
      Review r = new Review();
      r.setTitle(review.getTitle());
      r.setContent(review.getContent());
      r.setRate(review.getRate());
      reviewLiveData.setValue(r);
    }
  }
}
