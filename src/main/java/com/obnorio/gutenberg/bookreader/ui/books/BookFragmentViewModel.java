/*
 * Holds the screen's request and turns it into a paged list of books. initPagedList picks one
 * repository call from the request type, wraps it in a BookDataSourceFactory and builds a LiveData
 * of PagedList from it. getPagingState and getInitialState then follow whichever data source that
 * factory currently exposes. The request must be set before initPagedList, and initPagedList must
 * run before the state getters and retry, which dereference dataSourceFactory.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.obnorio.gutenberg.bookreader.browse.BookDataSource;
import com.obnorio.gutenberg.bookreader.browse.BookDataSourceFactory;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import io.reactivex.Single;

public class BookFragmentViewModel extends BaseViewModel<Object> {
  /**
   * Set by BookFragment.createViewModel from the arguments; the fetch methods read its ids and
   * query each time a page loads.
   */
  public ArgumentBookRequest request;
  /**
   * Last non-null initial-load state, written by BookFragment.
   */
  public Result initialState;
  private LiveData<PagedList<Book>> pagedBooks;
  private BookDataSourceFactory dataSourceFactory;

  public BookFragmentViewModel(Repository repository,
      SchedulerProvider schedulerProvider) {
    super(repository, schedulerProvider);
  }

  /**
   * Maps the request type to a loader taking a page limit and offset; type 2 and any unlisted
   * value fall through to the all-time top books. For example, type 6 from onSearchAction loads
   * through searchBooks.
   */
  private BookDataSource.BookApi selectRequestMethod() {
    int type = request.getTypeBookRequest();
    switch (type) {
      case 0:
        return (limit, offset) -> fetchTopYesterdayBooks(limit, offset);
      case 1:
        return (limit, offset) -> fetchLatestBooks(limit, offset);
      case 3:
        return (limit, offset) -> fetchBooksByMainCategory(limit, offset);
      case 4:
        return (limit, offset) -> fetchBooksBySubCategory(limit, offset);
      case 5:
        return (limit, offset) -> fetchBooksByAuthor(limit, offset);
      case 6:
        return (limit, offset) -> searchBooks(limit, offset);
      case 7:
        return (limit, offset) -> fetchTopMonthBooks(limit, offset);
      default:
        return (limit, offset) -> fetchTopAllTimeBooks(limit, offset);
    }
  }

  private Single fetchTopYesterdayBooks(int limit, int offset) {
    return getDataManager().getTopBooks(1, limit, offset);
  }

  private Single fetchLatestBooks(int limit, int offset) {
    return getDataManager().getLatestBooks(limit, offset);
  }

  private Single fetchBooksByMainCategory(int limit, int offset) {
    return getDataManager().searchMainCategoryBooks(request.getMainCategoryId(), limit, offset);
  }

  private Single fetchBooksBySubCategory(int limit, int offset) {
    return getDataManager().searchSubCategoryBooks(request.getSubCategoryId(), limit, offset);
  }

  private Single fetchBooksByAuthor(int limit, int offset) {
    return getDataManager().getAuthorBooks(request.getAuthorId(), limit, offset);
  }

  private Single searchBooks(int limit, int offset) {
    return getDataManager().searchBooks(request.getQuerySearch(), limit, offset);
  }

  private Single fetchTopMonthBooks(int limit, int offset) {
    return getDataManager().getTopBooks(3, limit, offset);
  }

  private Single fetchTopAllTimeBooks(int limit, int offset) {
    return getDataManager().getTopBooks(0, limit, offset);
  }

  LiveData<PagedList<Book>> getPagedBooks() {
    return pagedBooks;
  }

  /**
   * numberBooksPerPage must be above zero; zero makes the division below throw
   * ArithmeticException.
   */
  public void initPagedList(int numberBooksPerPage) {
    if (request == null) {
      return;
    }

    // Page size: the smallest multiple of the books per row that is above 15
    final int pageSize = (15 / numberBooksPerPage + 1)
        * numberBooksPerPage;
    dataSourceFactory = new BookDataSourceFactory(getCompositeDisposable(),
        getSchedulerProvider(), selectRequestMethod());
    // The first load asks for two pages, e.g. 36 books with 18-book pages, and placeholders let
    // the grid size itself for items not loaded yet.
    PagedList.Config.Builder configBuilder = new PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize * 2)
        .setEnablePlaceholders(true);
    pagedBooks = new LivePagedListBuilder<>(dataSourceFactory, configBuilder.build()).build();
  }

  public LiveData<Result> getPagingState() {
    // switchMap follows the factory's current data source, so a replaced source's state is
    // observed instead of the old one's; each call returns a new LiveData.
    return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getNetworkState);
  }

  LiveData<Result> getInitialState() {
    return Transformations
        .switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getInitialState);
  }

  public void retry() {
    // Acts on the data source the factory currently holds, so it needs the paged list to have
    // created one already.
    dataSourceFactory.getSourceLiveData().getValue().retry();
  }
}
