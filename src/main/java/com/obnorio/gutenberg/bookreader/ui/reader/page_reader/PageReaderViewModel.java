/*
 * Holds the state behind the paged reader screen: data-binding flags for loading, media playback,
 * night mode and the floating menu, plus the open book's id and whether that book is marked
 * finished. Finished state follows one path: a repository call runs on the io scheduler, its
 * result is delivered on the ui scheduler, and a callback either updates the view or calls
 * loadFinished to re-read the stored state. Media controls are not handled here but are posted as
 * events on the default EventBus. setBookId must be called before any method that parses or passes
 * bookId.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.data.model.reader.ReadPosition;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayNextPreviousEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayPlayPauseEvent;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PageReaderViewModel extends BaseViewModel<PageReaderView> {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean mediaPlaying = new ObservableBoolean(false);
    public ObservableField<EpubDatabase> database = new ObservableField<>();
    public ObservableBoolean nightMode = new ObservableBoolean(false);
    public ObservableBoolean floatingMenuOpen = new ObservableBoolean(false);
    private String bookId;
    /**
     * Local copy of the stored finished flag; onFinishLoaded overwrites it with the stored value,
     * and toggleFinished flips it before writing.
     */
    private boolean finished = false;

    public PageReaderViewModel(Repository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    private void onFinishLoaded(Boolean val) {
        finished = val;
        getView().updateFinishMenuItem(val);
    }

    /**
     * Ignores the update's result and re-reads the stored state, so the menu item shows what was
     * actually saved.
     */
    private void onFinishToggled(Boolean val) {
        loadFinished();
    }

    private void onFinishMarked(Boolean val) {
        // At this point finished still holds the value from before the click, because
        // onMarkFinishClicked writes !finished without changing the field; so false here means the
        // book was just marked finished. loadFinished then refreshes the field.
        String msg = !this.finished ? "Marked book as finished" : "Removed book from finished";
        getView().showMessage(msg);
        loadFinished();
    }

    @Override
    protected void onReportClicked() {
        super.onReportClicked();
        getView().showReportDialog();
    }

    @Override
    protected void onMarkFinishClicked() {
        // Writes the opposite of the current flag. bookId must parse as an int, for example "42";
        // otherwise Integer.parseInt throws NumberFormatException before anything is subscribed.
        getCompositeDisposable().add(getDataManager().observeUpdateBookType(Integer.parseInt(bookId), !finished)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onFinishMarked, AnalyticsTracker::logException));
    }


    /**
     * Each subscription goes into the composite disposable so it is disposed with the view model;
     * errors go to AnalyticsTracker.logException and leave finished and the menu item unchanged.
     */
    void loadFinished() {
        getCompositeDisposable().add(getDataManager().observeFinishedBookState(Integer.parseInt(bookId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onFinishLoaded, AnalyticsTracker::logException));
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Reads synchronously from the repository, keyed by the string book id rather than the parsed
     * int.
     */
    ReadPosition getReadPosition() {
        return getDataManager().getReadPosition(bookId);
    }

    public boolean isFinished() {
        return finished;
    }

    public void skipMediaNext() {
        EventBus.getDefault().post(new MediaOverlayNextPreviousEvent(true));
    }

    public void skipMediaPrevious() {
        EventBus.getDefault().post(new MediaOverlayNextPreviousEvent(false));
    }

    public void toggleMediaPlayback() {
        EventBus.getDefault().post(new MediaOverlayPlayPauseEvent(false, false));
    }

    void saveReadPosition(ReadPosition position) {
        getDataManager().saveReadPosition(bookId, position);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Unlike onMarkFinishClicked, this flips the local flag first and then stores the new value,
     * so finished already holds it before the write completes. A bookId that fails to parse is
     * caught and logged, and the flag stays flipped.
     */
    protected void toggleFinished() {
        LogUtils.logInfo("Set finish book");
        finished = !finished;
        try {
            int numericBookId = Integer.parseInt(bookId);
            getCompositeDisposable().add(getDataManager().observeUpdateBookType(numericBookId, finished)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::onFinishToggled, AnalyticsTracker::logException));
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
        }
    }

    /**
     * Returns true after opening the search screen only when the fragment is a PageReaderFragment
     * holding at least one earlier result. Any other fragment, a null list or an empty list
     * returns false.
     */
    @Override
    protected boolean shouldSkipSearch(Fragment f) {
        if (f instanceof PageReaderFragment) {
            PageReaderFragment pageReaderFragment = (PageReaderFragment) f;
            List<SearchResult> searchResults = pageReaderFragment.getSearchResults();
            if (searchResults != null && searchResults.size() > 0) {
                getView().openSearch();
                return true;
            }
        }
        return false;
    }

}
