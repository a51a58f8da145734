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

/**
 * Holds the list request and its paged data across fragment recreation; request must be set before
 * initPagedList.
 */
public class BookFragmentViewModel extends BaseViewModel<Object> {
  public ArgumentBookRequest request;
  public Result networkState;
  private LiveData<PagedList<Book>> pagedBooks;
  private BookDataSourceFactory dataSourceFactory;

  public BookFragmentViewModel(Repository repository,
      SchedulerProvider schedulerProvider) {
    super(repository, schedulerProvider);
  }

  /**
   * Chosen once when the paged list is built, so changing the type later has no effect, while ids
   * and query are read on every page load. Type 2 and any unlisted type fall to the default.
   */
  private BookDataSource.BookApi selectRequestMethod() {
    int type = request.getTypeBookRequest();
    switch (type) {
      case 0:
        return (page, size) -> fetchAllBooks(page, size);
      case 1:
        return (page, size) -> fetchPopularBooks(page, size);
      case 3:
        return (page, size) -> fetchBooksByMainCategory(page, size);
      case 4:
        return (page, size) -> fetchBooksBySubCategory(page, size);
      case 5:
        return (page, size) -> fetchBooksByAuthor(page, size);
      case 6:
        return (page, size) -> searchBooks(page, size);
      case 7:
        return (page, size) -> fetchFavoriteBooks(page, size);
      default:
        return (page, size) -> fetchNewestBooks(page, size);
    }
  }

  private Single fetchAllBooks(int page, int size) {
    return getDataManager().getTopBooks(1, page, size);
  }

  private Single fetchPopularBooks(int page, int size) {
    return getDataManager().getLatestBooks(page, size);
  }

  private Single fetchBooksByMainCategory(int page, int size) {
    return getDataManager().searchMainCategoryBooks(request.getMainCategoryId(), page, size);
  }

  private Single fetchBooksBySubCategory(int page, int size) {
    return getDataManager().searchSubCategoryBooks(request.getSubCategoryId(), page, size);
  }

  private Single fetchBooksByAuthor(int page, int size) {
    return getDataManager().getAuthorBooks(request.getAuthorId(), page, size);
  }

  private Single searchBooks(int page, int size) {
    return getDataManager().searchBooks(request.getQuerySearch(), page, size);
  }

  private Single fetchFavoriteBooks(int page, int size) {
    return getDataManager().getTopBooks(3, page, size);
  }

  private Single fetchNewestBooks(int page, int size) {
    return getDataManager().getTopBooks(0, page, size);
  }

  LiveData<PagedList<Book>> getPagedBooks() {
    return pagedBooks;
  }

  /**
   * Does nothing without a request, leaving pagedBooks and dataSourceFactory null. Page size for 3
   * per row: (15 / 3 + 1) * 3 = 18; for 4: (3 + 1) * 4 = 16; 0 throws ArithmeticException.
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
    // With 18 per page the builder receives 18 and 36; placeholders are enabled.
    PagedList.Config.Builder configBuilder = new PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize * 2)
        .setEnablePlaceholders(true);
    pagedBooks = new LivePagedListBuilder<>(dataSourceFactory, configBuilder.build()).build();
  }

  public LiveData<Result> getPagingState() {
    // Both state getters dereference dataSourceFactory, so initPagedList must have run with a
    // request.
    return Transformations.switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getNetworkState);
  }

  LiveData<Result> getNetworkState() {
    return Transformations
        .switchMap(dataSourceFactory.getSourceLiveData(), BookDataSource::getInitialState);
  }

  public void invalidateDataSource() {
    // getValue() is null until the factory has created a data source, so a retry before the first
    // load throws NullPointerException.
    dataSourceFactory.getSourceLiveData().getValue().retry();
  }
}
