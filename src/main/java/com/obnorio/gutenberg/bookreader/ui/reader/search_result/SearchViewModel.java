/*
 * Runs searches over an EpubDatabase through the repository and publishes the hits in an
 * observable list that the results screen binds to. search raises the loading flag, runs the
 * repository query on the io scheduler and delivers the outcome on the ui scheduler. Success
 * replaces the list, failure empties it, and both clear loading. The night mode flag is read from
 * the config once, at construction.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchQueryResults;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class SearchViewModel extends BaseViewModel<Object> {

    public ObservableList<SearchResult> results = new ObservableArrayList<>();
    public ObservableBoolean nightMode;

    SearchViewModel(Repository mAppDbHelper, SchedulerProvider schedulerProvider) {
        super(mAppDbHelper, schedulerProvider);
        nightMode = new ObservableBoolean(false);
        // getConfig comes from BaseViewModel; later config changes do not update this flag.
        nightMode.set(getConfig().isNightMode());
    }

    private void onResultsLoaded(SearchQueryResults searchQueryResults) {
        setLoading(false);
        // Clearing before adding makes the list hold only this query's hits, never a mix with the
        // previous query.
        results.clear();
        results.addAll(searchQueryResults.getSearchResultList());
    }

    private void onSearchFailed(Throwable throwable) {
        // Clears loading and the previous search's results so they are not shown for this query.
        setLoading(false);
        results.clear();
        LogUtils.logError("Search failed: %s", throwable);
    }

    void search(EpubDatabase epubDatabase, String query) {
        // Loading stays true until one of the two callbacks runs on the ui scheduler.
        setLoading(true);
        getCompositeDisposable().add(getDataManager().searchBook(query, epubDatabase)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onResultsLoaded, this::onSearchFailed));
    }
}
