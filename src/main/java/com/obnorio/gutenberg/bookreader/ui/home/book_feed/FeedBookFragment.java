/*
 * Shows the home feed of three book rows and one category row, each backed by an injected adapter
 * whose click events come back to this fragment. createViewModel gets the view model through the
 * injected factory and starts a load only when it holds no top-yesterday books. onCreate then
 * makes the fragment the view model's view and the click listener of every adapter. onViewCreated
 * attaches the adapters to their recycler views and routes each LiveData stream back into the view
 * model's update methods. Clicks become navigation actions with shared-element transitions plus
 * analytics events, and the scroll offset is saved and reapplied across state restores.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.databinding.BookFeedBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import javax.inject.Inject;

public class FeedBookFragment extends BaseFragment<BookFeedBinding, FeedBookViewModel> implements FeedBookView, BookAdapter.BookClickListener, CategoryAdapter.OnCategoryClickListener {

    /**
     * Assigned only in createViewModel. onCreate and onViewCreated dereference it, so
     * createViewModel must have run before them.
     */
    private FeedBookViewModel viewModel;

    /**
     * Set in onViewCreated and null before then, which is why the save and restore paths check it.
     */
    private BookFeedBinding binding;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Three separate BookAdapter fields. FeedBookModule's unscoped provider builds a new adapter
     * for each, so every row has its own adapter instance.
     */
    @Inject
    BookAdapter topYesterdayAdapter;
    @Inject
    BookAdapter latestAdapter;
    @Inject
    BookAdapter recommendAdapter;
    @Inject
    CategoryAdapter categoryAdapter;

    public FeedBookFragment() {
    }

    /**
     * Applies a saved {x, y} pair; for example {0, 840} scrolls the container back to 840 pixels
     * from the top.
     */
    private void restoreScrollPosition(int[] position) {
        binding.scrollContainer.scrollTo(position[0], position[1]);
    }

    public static FeedBookFragment newInstance() {
        // The arguments bundle is empty, but setting it makes getArguments return that bundle
        // instead of null.
        Bundle args = new Bundle();
        FeedBookFragment fragment = new FeedBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are registered here, before onViewCreated attaches the adapters to
        // recycler views, so taps in any row reach onBookClick, onCategoryClick or onSectionClick.
        viewModel.setView(this);
        topYesterdayAdapter.setClickListener(this);
        latestAdapter.setClickListener(this);
        recommendAdapter.setClickListener(this);
        categoryAdapter.setClickListener(this);
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors are only reported to analytics with the throwable's message, and nothing is shown
        // to the user from here.
        AnalyticsTracker.trackHandleError(getScreenName(), throwable.getMessage());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState can run when no view was ever created, so the offset is written only
        // when a binding exists. The key must match the one read in onViewStateRestored.
        if (binding != null) {
            outState.putIntArray("ARTICLE_SCROLL_POSITION",
                    new int[]{binding.scrollContainer.getScrollX(), binding.scrollContainer.getScrollY()});
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        // Row-to-adapter mapping: recyclerRecent shows top-yesterday books, recyclerFeatured the
        // categories, recyclerPopular the latest books and recyclerNew the recommended books.
        // Swapping these changes which data appears in which row.
        binding.recyclerRecent.setAdapter(topYesterdayAdapter);
        binding.recyclerFeatured.setAdapter(categoryAdapter);
        binding.recyclerPopular.setAdapter(latestAdapter);
        binding.recyclerNew.setAdapter(recommendAdapter);
        // Observers use getViewLifecycleOwner so they are removed when the view is destroyed and
        // added again on the next onViewCreated. This avoids duplicate callbacks after returning
        // from the back stack.
        viewModel.getTopYesterdayLiveData().observe(getViewLifecycleOwner(), viewModel::updateTopYesterdayBooks);
        viewModel.getLatestLiveData().observe(getViewLifecycleOwner(), viewModel::updateLatestBooks);
        viewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), viewModel::updateCategories);
        viewModel.getRecommendLiveData().observe(getViewLifecycleOwner(), viewModel::updateRecommendBooks);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            int[] articleScrollPosition = savedInstanceState.getIntArray("ARTICLE_SCROLL_POSITION");
            if (articleScrollPosition != null) {
                if (binding != null) {
                    // post defers the scroll until after the pending layout pass. Scrolling at
                    // once could be clamped while the rows are still empty or unmeasured.
                    binding.scrollContainer.post(
                            () -> restoreScrollPosition(articleScrollPosition));
                }
            }
        }
    }

    @Override
    public void onSectionClick(View view, int sectionType) {
        // One request object carries the section type to the book list screen. Sections 0, 1 and 7
        // give it a title, section 2 ignores it and opens the author screen, and any other value
        // does nothing.
        ArgumentBookRequest bookRequest = new ArgumentBookRequest();
        bookRequest.setTypeBookRequest(sectionType);
        switch (sectionType) {
            case 0:
                bookRequest.setTitle("Top Yesterday Books");
                NavigationUtils.navigateToDirections(view, HomeFragmentDirections.actionHomeToBook(bookRequest));
                AnalyticsTracker.trackTabSection("top_yesterday");
                break;
            case 1:
                // Section 1 uses the view's tag to tell a hashtag tap from a section tap. A tag
                // equal to R.string.tag_new_release counts as a hashtag click and any other
                // non-null tag as a tab section. With no tag nothing navigates and only an
                // exception is logged.
                if (view.getTag() != null) {
                    if (view.getTag().equals(getString(R.string.tag_new_release))) {
                        AnalyticsTracker.trackClickHashTag(getScreenName(), "new_release");
                    } else {
                        AnalyticsTracker.trackTabSection("new_release");
                    }
                    bookRequest.setTitle("New Release Books");
                    NavigationUtils.navigateToDirections(view, HomeFragmentDirections.actionHomeToBook(bookRequest));
                } else {
                    AnalyticsTracker.logException(new Throwable("HASH_TAG null tag"));
                }

                break;
            case 7:
                bookRequest.setTitle("Top Month Books");
                NavigationUtils.navigateToDirections(view, HomeFragmentDirections.actionHomeToBook(bookRequest));
                AnalyticsTracker.trackClickHashTag(getScreenName(), "top_month");
                break;
            case 2:
                NavigationUtils.navigateToDestination(view, R.id.action_navigation_home_to_authorFragment);
                AnalyticsTracker.trackClickHashTag(getScreenName(), "top_author");
                break;
        }
    }

    @Override
    public FeedBookViewModel createViewModel() {
        // ViewModelProvider returns the instance already stored for this fragment if there is one.
        // After a configuration change the non-empty list therefore skips loadData, and the rows
        // keep their data instead of refetching.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedBookViewModel.class);
        if (viewModel.topYesterdayBooks.size() == 0) {
            viewModel.loadData();
        }
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        // data binding variable id of the view model
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_book;
    }

    @Override
    public void onCategoryClick(View view, Category category) {
        // The shared-element names must match the transition names on the destination views for
        // the cover and title to animate. The clicked view is the row item, so findViewById
        // searches inside it.
        HomeFragmentDirections.ActionHomeToMainCategoryDetail action = HomeFragmentDirections.actionHomeToMainCategoryDetail(category);

        FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
        builder.addSharedElement(view.findViewById(R.id.img_category_cover), "category_detail_cover");
        builder.addSharedElement(view.findViewById(R.id.txt_category_title), "category_detail_title");

        NavigationUtils.navigateWithExtras(view, action, builder.build());

        AnalyticsTracker.trackClickCategory(getScreenName(), category.getName());
    }

    @Override
    public void onBookClick(View view, Book book) {
        // Same pattern as onCategoryClick, passing the Book itself as the navigation argument and
        // tracking the opened title.
        HomeFragmentDirections.ActionHomeToBookDetail action = HomeFragmentDirections.actionHomeToBookDetail(book);

        FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
        builder.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
        builder.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");

        NavigationUtils.navigateWithExtras(view, action, builder.build());

        AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
    }
}
