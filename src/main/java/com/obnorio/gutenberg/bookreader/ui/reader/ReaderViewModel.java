/*
 * Holds the reader's state for ReaderActivity: the book id and path, the loaded EpubDatabase, and
 * observable highlight, tab and night-mode values for data binding. loadDatabase opens the epub
 * through the repository on the io scheduler and delivers it on the ui scheduler to
 * onDatabaseLoaded, which stores it and calls the attached view's onEpubLoaded. The view therefore
 * has to be set, and the id and path chosen, before loading starts. loadHighlights refills the
 * highlight list for the current book id.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.data.model.reader.sqlite.HighLightTable;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Reader view model to hold reader state.
 */
@SuppressWarnings("WeakerAccess")
public class ReaderViewModel extends BaseViewModel<EpubLoadListener> {

  private EpubDatabase database;
  public ObservableList<HighlightImpl> highlights = new ObservableArrayList<>();
  public ObservableBoolean contentsSelected = new ObservableBoolean(true);
  public ObservableBoolean nightMode = new ObservableBoolean(false);

  private String bookPath;
  private String bookId;

  public ReaderViewModel(Repository mDataManager,
                         SchedulerProvider mSchedulerProvider) {
    super(mDataManager, mSchedulerProvider);
    // ReaderActivity.createViewModel replaces both values through setBookPath and setBookId before
    // it calls loadDatabase.
    bookPath = "/storage/emulated/0/book_reader/11/book_11.epub";
    bookId = "11";
  }

  /**
   * Notify when a new database has been loaded.
   *
   * @param database to be broadcasted
   */
  private void onDatabaseLoaded(EpubDatabase database) {
    this.database = database;

    AnalyticsTracker.trackLoadSucceeded();

    getView()
        .onEpubLoaded(database);
  }

  /**
   * Load an ePub book given a book id and path.
   */
  void loadDatabase() {
    getCompositeDisposable()
        .add(getDataManager().openEpub(getBookId(), bookPath)
            .subscribeOn(getSchedulerProvider()
                .io())
            .observeOn(getSchedulerProvider()
                .ui())
            .subscribe(this::onDatabaseLoaded,
                event -> {
                  // A failed open is only reported to analytics: onDatabaseLoaded and the view's
                  // onEpubLoaded are not called, so the drawer is never built.
                  AnalyticsTracker.trackLoadFailed();
                }));
  }

  /**
   * Reload the highlights of the current book.
   */
  void loadHighlights() {
    // Get all highlights from database
    highlights.clear();
    // Clearing first makes a reload after a highlight broadcast replace the list instead of
    // appending to it. The query runs on the calling thread.
    highlights.addAll(HighLightTable.getAllHighlights(String.valueOf(this.getBookId())));
  }

  public String getBookId() {
    return this.bookId;
  }

  public EpubDatabase getDatabase() {
    return this.database;
  }

  public void onTabSelected(int position) {

    // Position 0 is the contents tab. Any other position, for example 1, clears contentsSelected
    // and is tracked as Highlights.
    contentsSelected.set(position == 0);

    AnalyticsTracker.trackTabSection((position == 0) ? "Contents" : "Highlights");

  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public void setDatabase(EpubDatabase database) {
    this.database = database;
  }

  public void setBookPath(String bookPath) {
    this.bookPath = bookPath;
  }
}
