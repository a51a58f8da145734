/*
 * Holds the state of the all-reviews screen and calls the repository to page through reviews, rate
 * the book and vote on reviews. initPaging connects a ReviewDataSourceFactory to a
 * LivePagedListBuilder, and that factory's page requests call back into requestReviews with the
 * current bookId. The load-state getters follow whichever data source the factory currently
 * publishes. Rating and voting subscribe on the io scheduler, deliver on the ui scheduler and
 * report through the ReviewView that the fragment registers. bookId, summary and userReview are
 * public fields the fragment fills before calling initPaging.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import android.view.View;
import android.widget.RatingBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.Summary;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.VoteReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.browse.ReviewDataSource;
import com.obnorio.gutenberg.bookreader.browse.ReviewDataSourceFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.Single;

public class AllReviewViewModel extends BaseViewModel<ReviewView> {

  private LiveData<PagedList<Review>> reviewsLiveData;

  private ReviewDataSourceFactory dataSourceFactory;

  public Summary summary;

  public Review userReview;

  public int bookId;

  /**
   * Last initial-load Result, written by the fragment's refresh-state observer.
   */
  public Result status;

  AllReviewViewModel(Repository dataManager, SchedulerProvider handlerSchedulers) {
    super(dataManager, handlerSchedulers);
  }

  private ReviewDataSource.ReviewApi createRequestFactory() {
    // The lambda reads bookId when each page is requested, not when the factory is built.
    return (limit, offset) -> requestReviews(limit, offset);
  }

  private Single requestReviews(int limit, int offset) {
    return getDataManager().getBookReviews(bookId, limit, offset);
  }

  /**
   * On success the returned review replaces userReview and gets the current user's name. Otherwise
   * the bar is reset to 0, so view must be the RatingBar that fired the change.
   */
  private void onRateResult(View view, ResponseData data) throws Exception {
    if (data.isSuccess()) {
      userReview = (Review) data.getData();
      userReview.setUserName(getDataManager().getCurrentUserName());
      getView().showMessage(data.getMessage());
    } else {
      getView().showMessage(data.getMessage());
      RatingBar bar = (RatingBar) view;
      bar.setRating(0);
    }
  }

  /**
   * Network errors also reset the RatingBar to 0 after the error is shown.
   */
  private void onRateFailed(View view, Throwable e) throws Exception {
    getView().showError(e);
    RatingBar bar = (RatingBar) view;
    bar.setRating(0);
  }

  /**
   * Only the vote counts and the user's vote are copied into the existing Review object, which
   * stays in the paged list, and then the whole adapter is redrawn.
   */
  private void onVoteResult(Review review, ResponseData data) throws Exception {
    if (data.isSuccess()) {
      Review newReview = (Review) data.getData();
      review.setUpVote(newReview.getUpVote());
      review.setDownVote(newReview.getDownVote());
      review.setUserVote(newReview.getUserVote());
      getView().notifyDataChanged();
      getView().showMessage(data.getMessage());
    }  else {
      getView().showMessage(data.getMessage());
    }
  }

  private void onVoteFailed(Throwable e) throws Exception {
    getView().showError(e);
  }

  /**
   * Does nothing for a non-positive bookId, leaving dataSourceFactory and reviewsLiveData null; the
   * getters below assume it ran with a positive id.
   */
  public void initPaging() {
    if (bookId > 0) {
      dataSourceFactory = new ReviewDataSourceFactory(getCompositeDisposable(),
          getSchedulerProvider(), createRequestFactory());
      PagedList.Config.Builder builder = new PagedList.Config.Builder();
      // The initial load hints 8 items and each later load asks for 4; placeholders count toward
      // the list size only if the data source reports a total.
      builder.setPageSize(4);
      builder.setInitialLoadSizeHint(8);
      builder.setEnablePlaceholders(true);
      PagedList.Config pagedConifg = builder.build();
      reviewsLiveData = new LivePagedListBuilder<>(dataSourceFactory, pagedConifg).build();
    }
  }

  public LiveData<Result> getLoadState() {
    // switchMap moves to the new data source's network state whenever the factory publishes one,
    // for example after refresh invalidates the old source.
    return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), ReviewDataSource::getNetworkState);
  }

  public LiveData<Result> getRefreshState() {
    // Same mechanism as getLoadState, but for the initial-load state that the fragment stores in
    // status.
    return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), ReviewDataSource::getInitialState);
  }

  public LiveData<PagedList<Review>> getReviewsLiveData() {
    return reviewsLiveData;
  }

  public void rateBook(View view, float rating, boolean fromUser) {
    // Programmatic setRating calls arrive with fromUser false and are ignored, so resetting the
    // bar to 0 does not start another request.
    if (fromUser) {
      if (isLoggedIn()) {
        // The float rating is truncated by the int cast, so 3.5 stars is sent as 3.
        getCompositeDisposable().add(getDataManager().rateBook(new RateBook(bookId, (int) rating))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(
                data -> onRateResult(view, data),
                e -> onRateFailed(view, e)
            ));
      } else {
        RatingBar bar = (RatingBar) view;
        bar.setRating(0);
        getView().showLoginRequired();
      }
    }
  }

  public void refresh() {
    // Invalidating the current source makes the paged LiveData create a new one and reload, which
    // requires a source to have been published already.
    dataSourceFactory.getSourceLiveData().getValue().invalidate();
  }

  void vote(Review review, int vote) {
    if (isLoggedIn()){
      int voteChoice = vote;
      int currentVote = review.getUserVote();
      // Pressing the same vote as the stored one sends 0 instead of repeating it, and any other
      // value is sent as given.
      if (currentVote == vote) voteChoice = 0;
      getCompositeDisposable().add(getDataManager().voteReview(new VoteReview(review.getId(), voteChoice))
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(
              data -> onVoteResult(review, data),
              e -> onVoteFailed(e)
          ));
    } else {
      getView().showLoginRequired();
    }
  }

  public void writeReview(View view) {
    // Login is checked here, before the fragment builds or reuses the review to write.
    if (isLoggedIn()) getView().onWriteReviewClicked(view);
    else getView().showLoginRequired();
  }
}
