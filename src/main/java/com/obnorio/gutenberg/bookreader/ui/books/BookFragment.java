/*
 * Shows a grid of books for one ArgumentBookRequest and lets the user open a book, search, retry a
 * failed load or go back. createViewModel reads the request from the fragment arguments into the
 * ViewModel once and builds its paged list. onViewCreated then binds the grid to that list, to its
 * paging and initial-load states, and to the search toolbar. A search opens a new instance of this
 * same screen with a search request, while a tap on a book or a suggestion opens the detail screen
 * with that Book. Each user action also reports an analytics event tagged with the screen name.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.databinding.BookListBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

public class BookFragment extends BaseFragment<BookListBinding, BookFragmentViewModel>
    implements BookAdapter.BookClickListener, BookPagedAdapter.LoadRetryListener,
    FloatingSearchView.OnSearchListener {
  /**
   * Set through BookFragment_MembersInjector; createViewModel hands it to ViewModelProvider, so it
   * must be set before that call.
   */
  ViewModelProvider.Factory viewModelFactory;

  /**
   * Set through BookFragment_MembersInjector before onCreate registers this fragment as its click
   * and retry listener; it receives the paged books and the footer state.
   */
  BookPagedAdapter adapter;
  /**
   * Assigned in createViewModel and read by every later callback in this class.
   */
  private BookFragmentViewModel viewModel;
  private BookListBinding binding;

  private void observeInitialState() {
    // Null states are dropped in onInitialStateChanged, so the ViewModel keeps the last non-null
    // one.
    viewModel.getInitialState().observe(getViewLifecycleOwner(), initialState -> onInitialStateChanged(initialState));
  }

  private void onInitialStateChanged(Result initialState) {
    if (initialState != null) {
      viewModel.initialState = initialState;
    }
  }

  /**
   * A toolbar navigation tap leaves this screen through navigateBack.
   */
  private void onNavigationClick(View view) {
    navigateBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registers this fragment as the ViewModel's view and as the adapter's handler for book taps
    // and retry taps.
    viewModel.setView(this);
    adapter.setClickListener(this);
    adapter.setRetryListener(this);
  }

  @Override
  public void onRetry() {
    // Asks the ViewModel's current data source to load again, then logs the retry.
    viewModel.retry();
    AnalyticsTracker.trackRetry(getScreenName());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding = getBinding();
    binding.recyclerView.setAdapter(adapter);
    // The layout must give the list a GridLayoutManager, or this cast throws ClassCastException.
    GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
    // The column count is computed once from the activity and the item width in pixels, and reused
    // in the span lookup so a full-width row spans exactly the grid.
    final int columnCount = AppUtils.getColumnCount(getActivity(),
        getContext().getResources().getDimensionPixelOffset(R.dimen.book_item_width_list));
    layoutManager.setSpanCount(columnCount);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      @Override
      public int getSpanSize(int position) {
        // View type 1 stretches across the whole row
        return adapter.getItemViewType(position) == 1 ? columnCount : 1;
      }
    });
    binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

    // Without a request, initPagedList returns early, so pagedBooks stays null and
    // dataSourceFactory is never built; observing here would then throw.
    if (viewModel.request != null) {
      // Each new PagedList replaces the adapter's list, and the paging state drives the adapter's
      // footer row.
      viewModel.getPagedBooks().observe(getViewLifecycleOwner(), adapter::submitList);
      viewModel.getPagingState().observe(getViewLifecycleOwner(), adapter::setFooterState);
      observeInitialState();
    }

    // The search toolbar is set up even when there is no request, so searching still works from an
    // empty screen.
    viewModel.setupSearchToolbar(binding.searchView, this, binding.toolbar, this);
  }

  @Override
  public void onSearchAction(String currentQuery) {
    ArgumentBookRequest request = new ArgumentBookRequest();
    // Type 6 makes BookFragmentViewModel.selectRequestMethod load pages through searchBooks with
    // this query.
    request.setTypeBookRequest(6);
    // The query is trimmed for both the search and the title, so "  poe " gives query "poe" and
    // title "Search for: poe"; analytics still gets the untrimmed text.
    request.setQuerySearch(currentQuery.trim());
    request.setTitle("Search for: " + currentQuery.trim());

    // Navigates to a new instance of this screen, whose createViewModel reads this request from
    // its arguments.
    BookFragmentDirections.ActionBookFragmentSelf action = BookFragmentDirections
        .actionBookFragmentSelf(request);
    NavigationUtils.navigateToDirections(binding.searchView, action);
    AnalyticsTracker.trackSearchFull(getScreenName(), currentQuery);
  }

  @Override
  public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
    // Assumes every suggestion shown is a BookSearchSuggestion; any other type throws
    // ClassCastException here.
    BookSearchSuggestion suggestion = (BookSearchSuggestion) searchSuggestion;

    BookFragmentDirections.ActionBookFragmentToBookDetailFragment action = BookFragmentDirections
        .actionBookFragmentToBookDetailFragment(suggestion.getBook());
    NavigationUtils.navigateToDirections(binding.searchView, action);
    AnalyticsTracker
        .trackSearchSuggestClick(getScreenName(), suggestion.getBook().getTitle());
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_book;
  }

  @Override
  public BookFragmentViewModel createViewModel() {
    viewModel = new ViewModelProvider(BookFragment.this, viewModelFactory).get(BookFragmentViewModel.class);
    // Only a ViewModel without a request is set up, so a retained ViewModel keeps its request and
    // paged list rather than building them again.
    if (viewModel.request == null) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        BookFragmentArgs args = BookFragmentArgs.fromBundle(bundle);
        viewModel.request = args.getArgumentBook();
      } else {
        // With no arguments the request stays null, so initPagedList returns early and
        // onViewCreated skips the list observers.
        AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
      }
      // Falls back to 3 books per row when no activity is attached; with 3, initPagedList uses
      // pages of 18 books.
      int columnCount = 3;
      if (getActivity() != null) {
        columnCount = AppUtils.getColumnCount(getActivity(),
            getActivity().getResources().getDimensionPixelOffset(R.dimen.book_item_width_list));
      }
      viewModel.initPagedList(columnCount);
    }

    return viewModel;
  }

  @Override
  public void onBookClick(View view, Book book) {
    BookFragmentDirections.ActionBookFragmentToBookDetailFragment action = BookFragmentDirections
        .actionBookFragmentToBookDetailFragment(book);
    FragmentNavigator.Extras.Builder extras = new FragmentNavigator.Extras.Builder();
    // The cover and title become shared elements named "book_detail_cover" and
    // "book_detail_title", which the detail screen has to use for the transition to match.
    extras.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
    extras.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");
    NavigationUtils.navigateWithExtras(view, action, extras.build());
    AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
  }

  public void navigateBack() {
    // Navigates up from the toolbar's view, then logs the back action.
    NavigationUtils.navigateUp(binding.toolbar);
    AnalyticsTracker.trackGoBack(getScreenName());
  }
}
