/*
 * Shows one category's books in a grid with a collapsing header, pages more books as the list
 * scrolls, and opens a book, a sub-category list or a book list from clicks. createViewModel gets
 * the view model and, only when it holds no category yet, seeds it from the fragment arguments and
 * starts the category load and paging. onCreate then registers this fragment as view and adapter
 * listener, and onViewCreated sizes the grid and observes pages, footer state and initial state.
 * The status bar is made transparent while the view exists and given colorPrimaryDark again when
 * it is destroyed.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.databinding.MainCategoryDetailBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.BookTransitionSet;

public class MainCategoryDetailFragment extends BaseFragment<MainCategoryDetailBinding, MainCategoryDetailViewModel> implements MainCategoryDetailCallback, BookAdapter.BookClickListener, BookPagedAdapter.LoadRetryListener {
    private MainCategoryDetailBinding binding;
    /**
     * Filled in by MainCategoryDetailFragmentMembersInjector, together with viewModelFactory; both
     * must be set before onCreate, which uses the adapter, and createViewModel, which uses the
     * factory.
     */
    BookPagedAdapter bookAdapter;
    private MainCategoryDetailViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel is assigned only in createViewModel, so that must have run by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        this.viewModel.setView(this);
        this.bookAdapter.setClickListener(this);
        this.bookAdapter.setRetryListener(this);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_category_detail;
    }

    @Override
    public void onBookClick(View view, Book book) {
        // The cover and title views are looked up inside the clicked item view and paired with
        // transition names, so the navigation to book detail can animate them as shared elements.
        MainCategoryDetailFragmentDirections.ActionToBookDetailFragment action = MainCategoryDetailFragmentDirections.actionToBookDetail(book);
        FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
        builder.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
        builder.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");
        NavigationUtils.navigateWithExtras(view, action, builder.build());
        AnalyticsTracker.trackOpenBook(getScreenName(), book.getTitle());
    }

    @Override
    public void onDestroyView() {
        // Window.setStatusBarColor exists only from API 21. Before leaving, this puts back
        // colorPrimaryDark in place of the transparent bar that onViewCreated sets.
        if (!(getActivity() == null || Build.VERSION.SDK_INT < 21)) {
            Window window = getActivity().getWindow();
            // Clearing and then adding the same flag leaves it set, the same bit onViewCreated
            // adds.
            window.clearFlags(Integer.MIN_VALUE);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = getBinding();
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        // These transition names and the shared element enter transition let the cover and title
        // arriving from the previous screen animate into this header.
        ViewCompat.setTransitionName(this.binding.imageView, "category_detail_cover");
        ViewCompat.setTransitionName(this.binding.collapsingToolbar, "category_detail_title");
        setSharedElementEnterTransition(new BookTransitionSet());
        this.binding.recyclerView.setAdapter(this.bookAdapter);
        GridLayoutManager layoutManager = (GridLayoutManager) this.binding.recyclerView.getLayoutManager();
        // The count comes from AppUtils.getColumnCount with the book item width; createViewModel
        // computes the same count for initPaging, except that there it falls back to 3 when no
        // activity is attached.
        int spanCount = AppUtils.getColumnCount(getActivity(), getResources().getDimensionPixelOffset(R.dimen.book_item_width_list));
        layoutManager.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take the whole row
                if (MainCategoryDetailFragment.this.bookAdapter.getItemViewType(position) == 1) {
                    return spanCount;
                }
                return 1;
            }
        });
        this.binding.toolbar.setNavigationOnClickListener(clickedView -> onNavigateBack(clickedView));
        // getPagedBooks, getNetworkState and getInitialState all depend on initPaging having run,
        // which only createViewModel calls.
        this.viewModel.getPagedBooks().observe(getViewLifecycleOwner(), this.bookAdapter::submitList);
        this.viewModel.getNetworkState().observe(getViewLifecycleOwner(), this.bookAdapter::setFooterState);
        observeInitialState();
    }

    @Override
    public MainCategoryDetailViewModel createViewModel() {
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(MainCategoryDetailViewModel.class);
        // A view model from the provider that already holds a category is used as it is, so the
        // arguments are not read again and loading and paging are not restarted.
        if (this.viewModel.category.get() == null) {
            Bundle bundle = getArguments();
            // Without arguments, only an exception is logged. loadCategoryDetails then does nothing and
            // the pager pages with categoryId left at 0.
            if (bundle != null) {
                Category category = MainCategoryDetailFragmentArgs.fromBundle(bundle).getCategory();
                this.viewModel.category.set(category);
                this.viewModel.setCategoryId(category.getId());
            } else {
                AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
            }
            // 3 columns are assumed when no activity is attached, so initPaging still gets a
            // positive count.
            int columnCount = 3;
            if (getActivity() != null) {
                columnCount = AppUtils.getColumnCount(getActivity(), getActivity().getResources().getDimensionPixelOffset(R.dimen.book_item_width_list));
            }
            // Both calls run before onViewCreated observes the view model's paged books, network
            // state and initial state.
            this.viewModel.loadCategoryDetails();
            this.viewModel.initPaging(columnCount);
        }
        return this.viewModel;
    }

    public void navigateBack() {
        NavigationUtils.navigateUp(this.binding.toolbar);
        AnalyticsTracker.trackGoBack(getScreenName());
    }

    @Override
    public void onRetry() {
        this.viewModel.refresh();
        AnalyticsTracker.trackRetry(getScreenName());
    }

    @Override
    public void onItemClick(View view, int position) {
        Category category = this.viewModel.category.get();
        if (category != null) {
            // Position 0 opens the sub-category screen for this category; any other position opens
            // a book list built from request type 3, the category name and its id. Nothing happens
            // while the category is null.
            if (position == 0) {
                NavigationUtils.navigateToDirections(view, MainCategoryDetailFragmentDirections.actionToSubCategoryDetail(category));
                AnalyticsTracker.trackClickMore(getScreenName(), "sub_category");
                return;
            }
            ArgumentBookRequest argumentBookRequest = new ArgumentBookRequest();
            argumentBookRequest.setTypeBookRequest(3);
            argumentBookRequest.setTitle(category.getName());
            argumentBookRequest.setMainCategoryId(category.getId());
            NavigationUtils.navigateToDirections(view, MainCategoryDetailFragmentDirections.actionToBook(argumentBookRequest));
            AnalyticsTracker.trackClickMore(getScreenName(), "new_release");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only sent to analytics; nothing on screen changes here.
        AnalyticsTracker.trackHandleError(getScreenName(), throwable.getMessage());
    }

    private void observeInitialState() {
        this.viewModel.getInitialState().observe(getViewLifecycleOwner(), result -> onInitialStateChanged(result));
    }

    /**
     * Null results are skipped, so initialState keeps the last non-null state.
     */
    private void onInitialStateChanged(Result result) {
        if (result != null) {
            this.viewModel.initialState = result;
        }
    }

    private void onNavigateBack(View view) {
        navigateBack();
    }
}
