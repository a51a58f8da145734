/*
 * Holds the top-authors paging state for AuthorFragment. initPagedList creates a data source
 * factory whose page loader calls the repository, and LivePagedListBuilder turns that factory into
 * LiveData of paged lists. The network and initial-load states are exposed by switching to
 * whichever data source the factory currently holds, so they follow a new source after
 * invalidation. initPagedList must run before getAuthors, getNetworkState, getInitialState or
 * retry, because each of them reads fields it sets.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.obnorio.gutenberg.bookreader.browse.AuthorDataSource;
import com.obnorio.gutenberg.bookreader.browse.AuthorDataSource.AuthorPageFetcher;
import com.obnorio.gutenberg.bookreader.browse.AuthorDataSourceFactory;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.Single;

public class AuthorViewModel extends BaseViewModel<Object>
{
    /**
     * Last non-null initial-load state, written by the fragment's observer.
     */
    public Result initialState;
    /**
     * Null until the fragment first sets up this view model; it also marks that initPagedList has
     * already run.
     */
    public String title;

    private AuthorDataSourceFactory dataSourceFactory;
    private LiveData<PagedList<Author>> authors;

    public AuthorViewModel(Repository dataManager,
                                     SchedulerProvider schedulerProvider)
    {
        super(dataManager, schedulerProvider);
    }

    /**
     * The data source calls this loader for each page, and the loader forwards the limit and
     * offset unchanged to the repository's top-authors query.
     */
    private AuthorPageFetcher createPageLoader()
    {
        // Adapts the data source's limit and offset to a repository call.
        return (int limit, int offset) ->
                fetchAuthors(limit, offset);
    }

    private Single fetchAuthors(int limit, int offset)
    {
        return getDataManager().getTopAuthors(0, limit, offset);
    }

    public LiveData<PagedList<Author>> getAuthors()
    {
        return authors;
    }

    /**
     * The page size covers one more row than fits in 15 items. With 4 columns, (15 / 4 + 1) * 4 =
     * 16. With 5 columns it gives 20, an extra full row even though 15 divides evenly. With 1
     * column it gives 16. A columnCount of 0 would throw ArithmeticException.
     */
    public void initPagedList(int columnCount)
    {
        // round the page size up to a whole number of grid rows
        final int pageSize = (15 / columnCount + 1) * columnCount;

        // This view model's CompositeDisposable and schedulers go to the factory, so anything the
        // data source adds to that container is disposed in onCleared.
        dataSourceFactory = new AuthorDataSourceFactory(
                this.getCompositeDisposable(),
                this.getSchedulerProvider(),
                this.createPageLoader());

        // The first load asks for two pages (32 items with 4 columns), and placeholders let the
        // list report the full size the data source gives it.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize * 2)
                .setEnablePlaceholders(true)
                .build();

        authors = new LivePagedListBuilder<>(dataSourceFactory, config).build();
    }

    public LiveData<Result> getNetworkState()
    {
        // Each call builds a new switchMap LiveData that re-subscribes to the network state of
        // each data source the factory emits.
        return Transformations.switchMap(dataSourceFactory.getSourceLiveData(),
                AuthorDataSource::getNetworkState);
    }

    public LiveData<Result> getInitialState()
    {
        return Transformations.switchMap(dataSourceFactory.getSourceLiveData(),
                AuthorDataSource::getInitialState);
    }

    public void retry()
    {
        // Retries on the current data source; the factory's source LiveData must already hold a
        // value.
        dataSourceFactory.getSourceLiveData().getValue().retry();
    }
}
