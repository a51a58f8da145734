/*
 * Shows one author's details and books and navigates from there to a book, to the author's full
 * book list, or to search results. createViewModel seeds the view model from the Author navigation
 * argument and starts the first load. When the view model already holds an author, it refills the
 * adapter from that cached author instead. onCreate attaches listeners and mirrors the view
 * model's LiveData into its observable author field. onViewCreated sets shared-element transition
 * names, the list adapter and the search toolbar, and the scroll view's offset is saved and
 * restored across state changes.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentNavigator;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.databinding.AuthorDetailBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.BookTransitionSet;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import javax.inject.Inject;

public class AuthorDetailFragment
    extends BaseFragment<AuthorDetailBinding, AuthorDetailViewModel>
    implements AuthorDetailClickListener, BookAdapter.BookClickListener, FloatingSearchView.OnSearchListener {

  /**
   * Cached in onViewCreated and null before then, which is why the save and restore handlers check
   * it.
   */
  private AuthorDetailBinding binding;

  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject BookAdapter adapter;
  private AuthorDetailViewModel viewModel;

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_author_detail;
  }

  @Override
  public AuthorDetailViewModel createViewModel() {
    viewModel = new ViewModelProvider(this, viewModelFactory).get(AuthorDetailViewModel.class);
    // A null author field marks a view model that has not been seeded from arguments yet.
    if (viewModel.author.get() == null) {
      Bundle args = this.getArguments();
      if (args != null) {
        // getAuthor is dereferenced directly, so the argument must carry a non-null author.
        Author author = AuthorDetailFragmentArgs.fromBundle(args).getAuthor();
        viewModel.author.set(author);
        viewModel.setAuthorId(author.getId());
      } else {
        // Without arguments authorId stays 0, so the loadAuthor call below only sets the
        // load-error state.
        AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
      }
      // Runs whether or not arguments were found, inside the first-seeding branch only.
      viewModel.loadAuthor();
    } else {
      // A kept view model skips the fetch, and its cached books are added to this fragment's
      // adapter.
      adapter.addBooks(viewModel.author.get().getBooks());
    }
    return viewModel;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter.setClickListener(this);
    viewModel.setView(this);
    // Each loaded Author is copied into the ObservableField that createViewModel and the click
    // handlers read, and the fragment, not its view, is the lifecycle owner.
    viewModel.getAuthorLiveData().observe(this, viewModel.author::set);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = getBinding();
    // The names give the cover and name views identities for the shared-element enter transition
    // set just below.
    ViewCompat.setTransitionName(
        binding.getRoot().findViewById(R.id.author_cover), "author_detail_cover");
    ViewCompat.setTransitionName(
        binding.getRoot().findViewById(R.id.author_name), "author_detail_name");
    setSharedElementEnterTransition(new BookTransitionSet());
    binding.booksList.setAdapter(adapter);
    binding.toolbar.setNavigationOnClickListener(this::onBackNavigationClicked);
    viewModel.setupSearchToolbar(binding.searchView, this, binding.toolbar, this);
  }

  private void onBackNavigationClicked(View view) {
    closeFragment();
  }

  public void closeFragment() {
    AnalyticsTracker.trackGoBack(getScreenName());
    NavigationUtils.navigateUp(binding.toolbar);
  }

  @Override
  public void onBookClick(View view, Book book) {
    // The clicked row's cover and title views are paired with "book_detail_cover" and
    // "book_detail_title", so view must contain R.id.img_cover and R.id.book_title.
    NavDirections directions = AuthorDetailFragmentDirections.actionToBookDetail(book);
    FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
    builder.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
    builder.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");
    NavigationUtils.navigateWithExtras(view, directions, builder.build());
    AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
  }

  /**
   * Reads the [x, y] offset stored by onSaveInstanceState; post defers the scroll until pending
   * layout is done, and nothing happens while binding is null.
   */
  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      int[] scrollPosition = savedInstanceState.getIntArray("ARTICLE_SCROLL_POSITION");
      if (scrollPosition != null) {
        if (binding != null) {
          binding
              .scrollView
              .post(() -> binding.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]));
        }
      }
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (binding != null) {
      // Stores x then y in one array under the key that onViewStateRestored reads back as indexes
      // 0 and 1.
      outState.putIntArray(
          "ARTICLE_SCROLL_POSITION",
          new int[] {binding.scrollView.getScrollX(), binding.scrollView.getScrollY()});
    }
  }

  @Override
  public void onMoreBooksClicked(View view, int authorId) {
    ArgumentBookRequest argumentBookRequest = new ArgumentBookRequest();
    // The request is built from the cached author rather than the authorId parameter, so author
    // must already be set.
    argumentBookRequest.setTypeBookRequest(5);
    argumentBookRequest.setTitle(viewModel.author.get().getName());
    argumentBookRequest.setAuthorId(viewModel.author.get().getId());
    NavigationUtils.navigateToDirections(
        view, AuthorDetailFragmentDirections.actionToBooks(argumentBookRequest));
    AnalyticsTracker.trackClickMore(getScreenName(), "more_book");
  }

  @Override
  public void onSearchAction(String query) {
    ArgumentBookRequest argumentBookRequest = new ArgumentBookRequest();
    argumentBookRequest.setTypeBookRequest(6);
    // The query is trimmed for both the request and the title, while analytics gets the raw text;
    // for example "  dickens " searches "dickens" and shows "Search for: dickens".
    argumentBookRequest.setQuerySearch(query.trim());
    argumentBookRequest.setTitle("Search for: " + query.trim());
    NavDirections directions = AuthorDetailFragmentDirections.actionToBooks(argumentBookRequest);
    NavigationUtils.navigateToDirections(binding.searchView, directions);
    AnalyticsTracker.trackSearchFull(getScreenName(), query);
  }

  @Override
  public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
    // The cast requires every suggestion to be a BookSearchSuggestion; any other type throws
    // ClassCastException.
    BookSearchSuggestion suggestion = (BookSearchSuggestion) searchSuggestion;
    NavDirections directions = AuthorDetailFragmentDirections.actionToBookDetail(suggestion.getBook());
    NavigationUtils.navigateToDirections(binding.searchView, directions);
    AnalyticsTracker.trackSearchSuggestClick(getScreenName(), suggestion.getBook().getTitle());
  }
}
