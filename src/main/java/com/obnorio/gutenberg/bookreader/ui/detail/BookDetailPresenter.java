/*
 * Backs the book detail screen: it loads a book's details and its review summary by id, tracks the
 * bookmark, reading and finished flags from the repository, and turns user taps into repository
 * calls. Each repository stream is subscribed on the io scheduler, observed on the ui scheduler
 * and added to the composite disposable, so the handlers below run on the ui scheduler when they
 * set LiveData values and call the view. setBookId must come before loadBookAndReview or
 * refreshStatuses, because every query uses the stored id and loading fails at once while it is 0.
 * Results reach the view through LiveData, bound observable fields and direct calls on
 * BookDetailView.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.ReviewInfo;
import com.obnorio.gutenberg.bookreader.data.model.db.BookTypeDb;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.VoteReview;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookDetailPresenter extends BaseViewModel<BookDetailView> {
    /**
     * Of these states, updateDownloadState only ever sets StartDownload or Downloaded.
     */
    public enum DownloadState {
        StartDownload, Pending, Downloading, Downloaded
    }

    /**
     * Both flags start as FALSE and are replaced by the values fetchStatus delivers; the menu and
     * finish handlers unbox them with getValue, so they rely on these non-null starting values.
     */
    MutableLiveData<Boolean> isBookmarked = new MutableLiveData<>(Boolean.FALSE);
    MutableLiveData<Boolean> isFinished = new MutableLiveData<>(Boolean.FALSE);
    
    public final ObservableInt readingProgress = new ObservableInt(0);
    public final ObservableField<DownloadState> downloadState = new ObservableField<>(DownloadState.StartDownload);
    /**
     * Filled by a successful detail load; the view reads it through getBookLiveData.
     */
    private final MutableLiveData<Book> bookLiveData = new MutableLiveData<>();

    /**
     * Source of the title, author and category lists and the book saved when bookmarking or
     * reading; this class reads it but does not set it.
     */
    public ObservableField<Book> bookObservable = new ObservableField<>();
    /**
     * Reading flag from status type 2; onMarkFinishClicked needs it or the finished flag to be
     * true before it writes anything.
     */
    private ObservableBoolean readStatus = new ObservableBoolean(false);
    /**
     * Starts with an empty ReviewInfo so onRatingSubmitted can set the user's review on it without
     * a null check.
     */
    public ObservableField<ReviewInfo> reviewInfoObservable = new ObservableField<>(new ReviewInfo());
    /**
     * Filled by a successful review summary load and read through getReviewInfoLiveData.
     */
    private MutableLiveData<ReviewInfo> reviewInfoLiveData = new MutableLiveData<>();
    /**
     * 0 means no book is set; loadBookAndReview reports an error instead of querying while the id
     * is not positive.
     */
    private int bookId = 0;

    public BookDetailPresenter(Repository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    // Status types: 1 = bookmarked, 2 = read, any other = finished
    private void fetchStatus(int statusType, boolean needShowMessage) {
        // Chooses the repository stream by type; for example type 3, or any value other than 1 and
        // 2, falls through to the finished stream.
        Observable<Boolean> observable;
        switch (statusType) {
            case 1:
                observable = getDataManager().observeBookmarkedBookState(bookId);
                break;
            case 2:
                observable = getDataManager().observeReadingBookState(bookId);
                break;
            default:
                observable = getDataManager().observeFinishedBookState(bookId);
                break;
        }
        // Every emission is handed on with the same type and message flag, so a stream that emits
        // more than once updates the matching field each time.
        getCompositeDisposable().add(observable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(state -> onStatusFetched(statusType, needShowMessage, state)));
    }

    /**
     * Stores a fetched flag in the field for its type; only the bookmark case can show a message,
     * and its wording comes from the newly read state, not from the request that was sent.
     */
    private void onStatusFetched(int statusType, boolean needShowMessage, Boolean state){
        switch (statusType) {
            case 1:
                if (needShowMessage) {
                    String msg = state ? "Bookmarked this book" : "Un-bookmarked this book";
                    getView().showMessage(msg);
                }
                isBookmarked.setValue(state);
                break;
            case 2:
                readStatus.set(state);
                break;
            default:
                isFinished.setValue(state);
                break;
        }
    }
    /**
     * On success the response data is cast to Book and published; on a failed response the load
     * error flag is set and the server message goes to the view. Loading is cleared on both paths.
     */
    private void onBookLoaded(ResponseData responseData){
        if (responseData.isSuccess()) {
            bookLiveData.setValue((Book) responseData.getData());
            setLoading(false);
        } else {
            setLoadError(true);
            setLoading(false);
            getView().onMessage(responseData.getMessage());
        }
    }
    /**
     * Stream errors set the load error flag without showing any message.
     */
    private void onBookLoadFailed(Throwable e){
        setLoadError(true);
        setLoading(false);
    }
    /**
     * Handled like onBookLoaded but for the review summary; both loads share the same loading and
     * error flags.
     */
    private void onReviewInfoLoaded(ResponseData responseData){
        if (responseData.isSuccess()) {
            reviewInfoLiveData.setValue((ReviewInfo) responseData.getData());
            setLoading(false);
        } else {
            setLoadError(true);
            setLoading(false);
            getView().onMessage(responseData.getMessage());
        }

    }
    private void onReviewInfoFailed(Throwable e){
        setLoadError(true);
        setLoading(false);
    }
    /**
     * The repository result is ignored; the bookmark state is read again with the message turned
     * on, so the text shown matches what is stored.
     */
    private void onBookmarkChanged(Boolean isAdd) {
        fetchStatus(1, true);
    }
    /**
     * On success the returned Review gets the current user name and becomes the user's review;
     * notifyChange is needed because changing the held ReviewInfo does not itself notify the
     * field. On a failed response the bar goes back to 0 so it shows no rating that was not saved.
     */
    private void onRatingSubmitted(View ratingBar, ResponseData responseData) {
        if (responseData.isSuccess()) {
            Review userRate = (Review) responseData.getData();
            userRate.setUserName(getDataManager().getCurrentUserName());
            reviewInfoObservable.get()
                    .setUserReview(userRate);
            reviewInfoObservable.notifyChange();
            getView().onMessage(responseData.getMessage());
        } else {
            getView().onMessage(responseData.getMessage());
            ((RatingBar) ratingBar).setRating(0);
        }
    }
    /**
     * Stream errors also reset the bar to 0 after the view reports the error.
     */
    private void onRatingFailed(View ratingBar, Throwable e){
        getView().onError(e);
        ((RatingBar) ratingBar).setRating(0);
    }
    /**
     * Runs after the toggle is written but before isFinished is read again, so isFinished still
     * holds the old value: old false gives "Marked book as finished", old true gives "Removed book
     * from finished". The finished and reading flags are then refetched without a message.
     */
    private void onFinishedChanged(Boolean aBoolean) {
        String message = !isFinished.getValue() ?
                "Marked book as finished" : "Removed book from finished";
        getView().showMessage(message);
        fetchStatus(3, false);
        fetchStatus(2, false);
    }
    /**
     * Copies the returned up and down counts and the user's vote onto the shown Review in place,
     * then asks the view to redraw; a failed response only shows its message.
     */
    private void onVoteSubmitted(Review review, ResponseData r) {
        if (r.isSuccess()) {
            Review updatedReview = (Review) r.getData();
            review.setUpVote(updatedReview.getUpVote());
            review.setDownVote(updatedReview.getDownVote());
            review.setUserVote(updatedReview.getUserVote());
            getView().onDataChanged();
            getView().onMessage(r.getMessage());
        } else {
            getView().onMessage(r.getMessage());
        }
    }

    private void onVoteFailed(Throwable e){
        getView().onError(e);
    }

    /**
     * Toggles the bookmark: tracks the current state, then removes the book's type record when
     * bookmarked or saves the book as bookmarked otherwise. Both paths end in onBookmarkChanged,
     * which rereads the state; errors only go to logException.
     */
    @Override
    protected void onUnknownMenuItem() {
        AnalyticsTracker.trackClickBookmarkBook(bookObservable.get().getTitle(), isBookmarked.getValue());
        Consumer<Boolean> consumer = this::onBookmarkChanged;
        if (isBookmarked.getValue()) {
            List<BookTypeDb> typeDbList = new ArrayList<>();
            typeDbList.add(new BookTypeDb(bookId, 1));
            getCompositeDisposable().add(getDataManager().observeRemoveBookTypes(typeDbList)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(consumer, AnalyticsTracker::logException));
        } else {
            getCompositeDisposable().add(getDataManager().observeSaveBookAsBookmarked(bookObservable.get())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(consumer, AnalyticsTracker::logException));
        }
    }



    /**
     * Sending the vote type the user already holds sends 0 instead, so a repeated tap clears the
     * vote: with userVote 1, voteType 1 sends 0 while voteType 2 sends 2. Logged-out users are
     * sent to login and no request is made.
     */
    void voteReview(Review review, int voteType) {
        if (isLoggedIn()) {
            if (review.getUserVote() == voteType) {
                voteType = 0;
            }
            getCompositeDisposable().add(getDataManager().voteReview(new VoteReview(review.getId(), voteType))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(r -> onVoteSubmitted(review, r), this::onVoteFailed)
            );
        } else {
            getView().onLoginRequired();
        }
    }

    /**
     * After the base handling, reloads both the book and its review summary.
     */
    @Override
    public void onLoaded() {
        super.onLoaded();
        loadBookAndReview();
    }

    /**
     * Editing a review needs a login; otherwise the view asks for one.
     */
    public void onRateClick(View v) {
        if (isLoggedIn()) {
            getView().onEditReviewClick(v);
        } else {
            getView().onLoginRequired();
        }
    }

    @Override
    protected void onReportClicked() {
        super.onReportClicked();
        getView().onReportClick();
    }

    /**
     * Tracks the share, then has the view show a summary for the current title; the base handler
     * is not called here.
     */
    @Override
    protected void onShareClicked() {
        AnalyticsTracker.trackShareBook(bookObservable.get().getTitle());
        getView().showSummary(bookObservable.get().getTitle());
    }

    /**
     * A book that is not finished can be marked only while it is being read, but a finished book
     * can always be unmarked. The write passes the negated finished flag, so each call flips the
     * stored state and onFinishedChanged then reports and refreshes.
     */
    @Override
    protected void onMarkFinishClicked() {
        if (!readStatus.get() && !isFinished.getValue()) {
            getView().showMessage("You haven't read this book");
        } else {
            AnalyticsTracker.trackMarkFinishedBook(bookObservable.get().getTitle(), isFinished.getValue());
            getCompositeDisposable().add(getDataManager().observeUpdateBookType(bookId, !isFinished.getValue())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::onFinishedChanged)
            );
        }
    }

    /**
     * Rereads the bookmark, reading and finished flags, with the bookmark message turned off.
     */
    void refreshStatuses(){
        fetchStatus(1, false);
        fetchStatus(2, false);
        fetchStatus(3, false);
    }

    /**
     * Clears the error flag and shows loading, then starts the detail and review requests together
     * when the id is positive; each result arrives in its own handler. A zero or negative id fails
     * at once without a request.
     */
    void loadBookAndReview(){
        setLoading(true);
        setLoadError(false);
        if (bookId > 0) {
            getCompositeDisposable().addAll(getDataManager().getBookDetail(bookId)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(this::onBookLoaded, this::onBookLoadFailed),
                    getDataManager().getBookReviewInfo(bookId)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(this::onReviewInfoLoaded, this::onReviewInfoFailed));
        } else {
            setLoadError(true);
            setLoading(false);
        }
    }

    public int getBookId() {
        return bookId;
    }

    MutableLiveData<Book> getBookLiveData() {
        return bookLiveData;
    }
    /**
     * Local file path for this book id, resolved by FileUtils.
     */
    String getBookPath(Context context) {
        return FileUtils.getBookPath(context, bookId);
    }

    MutableLiveData<ReviewInfo> getReviewInfoLiveData() {
        return reviewInfoLiveData;
    }

    /**
     * A book that is not downloaded starts a download through the view; a downloaded one opens for
     * reading and is saved as reading in the background, with both its result and its errors
     * ignored.
     */
    public void onDownloadClick(){
        if (!getView().isDownloaded()){
            getView().onDownloadClick();
        }else {
            getView().onReadClick();
            getCompositeDisposable().add(
                    getDataManager().observeSaveBookAsReading(bookObservable.get())
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(integer -> {
                            }, throwable -> {
                            })
            );
        }
    }

    /**
     * Only changes made by the user are handled, so the setRating(0) resets in the failure paths
     * do not start a new request. The rating is cast to int, which truncates: 3.5 is sent as 3.
     * Logged-out users get the bar cleared and a login prompt.
     */
    public void onRatingChanged(View ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            if (isLoggedIn()) {
                getCompositeDisposable().add(
                        getDataManager().rateBook(new RateBook(bookId, (int) rating))
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().ui())
                                .subscribe(r -> onRatingSubmitted(ratingBar, r), e -> onRatingFailed(ratingBar, e))
                );
            } else {
                ((RatingBar) ratingBar).setRating(0);
                getView().onLoginRequired();
            }
        }
    }

    public void onAuthorClick(View view, Author author) {
        getView().onAuthorClick(view, author);
    }

    public void onCategoryClick(View view, Category category) {
        getView().onCategoryClick(view, category);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void onSeeAllReviewsClick(View view) {
        getView().onSeeAllReviewsClick(view);
    }

    // Type 1 lists the author names, any other type the category names
    public void showAuthorsOrCategories(int type) {
        ArrayList<String> names = new ArrayList<>();
        if (type == 1) {
            List<Author> authorArray = bookObservable.get().getAuthors();
            for (int i = 0; i < authorArray.size(); i++) {
                names.add(authorArray.get(i).getName());
            }
        } else {
            List<Category> categories = bookObservable.get().getCategories();
            for (int i = 0; i < categories.size(); i++) {
                names.add(categories.get(i).getName());
            }
        }
        // The view gets the same type along with the names, an empty list when the book has no
        // authors or categories.
        getView().onShowMoreData(type, names);
    }

    /**
     * Maps the view's downloaded check onto a state, so this must run again after a download
     * finishes for the bound button to change.
     */
    void updateDownloadState() {
        if (getView().isDownloaded()){
            downloadState.set(DownloadState.Downloaded);
        }else {
            downloadState.set(DownloadState.StartDownload);
        }
    }
}
