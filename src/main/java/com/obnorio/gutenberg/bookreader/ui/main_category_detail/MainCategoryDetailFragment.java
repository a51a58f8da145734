package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import a.h.n.u;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.databinding.FragmentMainCategoryDetailBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.obnorio.gutenberg.bookreader.utils.PermissionUtils;
import com.obnorio.gutenberg.bookreader.utils.ScrollUtils;
import com.obnorio.gutenberg.bookreader.view.adapter.BookAdapter;
import com.obnorio.gutenberg.bookreader.view.adapter.CategoryDetailAdapter;
import com.obnorio.gutenberg.bookreader.domain.result.state.Result;

/**
 * Category detail screen: a header with the category and its subcategories, followed by a paged
 * grid of its books.
 */
public class MainCategoryDetailFragment extends BaseFragment<FragmentMainCategoryDetailBinding, CategoryDetailViewModel> implements MainCategoryDetailNavigator, BookAdapter.BookAdapterListener, CategoryDetailAdapter.CategoryDetailListener {
    private FragmentMainCategoryDetailBinding binding;
    CategoryDetailAdapter categoryAdapter;
    private CategoryDetailViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public void G1(Bundle savedInstanceState) {
        // viewModel is assigned only in initViewModel, so that must have run by the time super.G1
        // returns.
        super.G1(savedInstanceState);
        this.viewModel.setNavigator(this);
        this.categoryAdapter.setBookListener(this);
        this.categoryAdapter.setCategoryListener(this);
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
        // Both transition names must match the ones the book detail screen puts on its views, or
        // the shared-element animation has nothing to pair with.
        MainCategoryDetailFragmentDirections.ActionToBookDetail action = MainCategoryDetailFragmentDirections.actionToBookDetail(book);
        FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
        builder.addSharedElement(view.findViewById(R.id.img_cover), "book_detail_cover");
        builder.addSharedElement(view.findViewById(R.id.book_title), "book_detail_title");
        NavigationUtils.navigateWithExtras(view, action, builder.build());
        Analytics.logBookClick(getBaseActivity(), book.getTitle());
    }

    @Override
    public void N1() {
        // Window.setStatusBarColor exists only from API 21. Before leaving, this puts back
        // colorPrimaryDark in place of the transparent bar that f2 sets.
        if (!(getActivity() == null || Build.VERSION.SDK_INT < 21)) {
            Window window = getActivity().getWindow();
            window.clearFlags(Integer.MIN_VALUE);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        }
        super.N1();
    }

    @Override
    public void f2(View view, Bundle savedInstanceState) {
        super.f2(view, savedInstanceState);
        this.binding = getViewDataBinding();
        // Color 0 is fully transparent, so the cover can show through the status bar while this
        // screen is visible.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        // These names must equal the shared-element names used when navigating into this screen.
        u.C0(this.binding.imgCover, "category_detail_cover");
        u.C0(this.binding.txtTitle, "category_detail_title");
        V2(new ScrollUtils());
        this.binding.recyclerView.setAdapter(this.categoryAdapter);
        // The cast holds only while the layout gives the RecyclerView a GridLayoutManager; any
        // other manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) this.binding.recyclerView.getLayoutManager();
        // The column count comes from the activity width and the item width. The lookup below
        // reuses this value, so a full-width row spans every column.
        int spanCount = PermissionUtils.calculateSpanCount(getActivity(), b1().getDimensionPixelOffset(R.dimen.book_item_width_list));
        layoutManager.e3(spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take the whole row
                if (MainCategoryDetailFragment.this.categoryAdapter.getItemViewType(position) == 1) {
                    return spanCount;
                }
                return 1;
            }
        });
        this.binding.toolbar.setNavigationOnClickListener(clickedView -> onNavigateBack(clickedView));
        // getBooks, getNetworkState and getCategoryTitle all depend on setupPager having run,
        // which only initViewModel calls.
        this.viewModel.getBooks().h(l1(), this.categoryAdapter::submitList);
        this.viewModel.getNetworkState().h(l1(), this.categoryAdapter::setNetworkState);
        observeCategory();
    }

    /**
     * A null category marks a freshly created view model. The loading and pager setup below run
     * once, and a view model that is reused keeps its loaded data.
     */
    @Override
    public CategoryDetailViewModel initViewModel() {
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(CategoryDetailViewModel.class);
        if (this.viewModel.category.j() == null) {
            Bundle bundle = L0();
            // Without arguments, only an exception is logged. loadCategory then does nothing and
            // the pager pages with categoryId left at 0.
            if (bundle != null) {
                Category category = MainCategoryDetailFragmentArgs.fromBundle(bundle).getCategory();
                this.viewModel.category.k(category);
                this.viewModel.setCategoryId(category.getId());
            } else {
                Analytics.logException(new Throwable("Cannot get data from view model"));
            }
            if (getActivity() != null) {
                PermissionUtils.calculateSpanCount(getActivity(), getActivity().getResources().getDimensionPixelOffset(R.dimen.book_item_width_list));
            }
            this.viewModel.loadCategory();
            // With 3, each page holds (15 / 3 + 1) * 3 = 18 books, and the second builder value is
            // 36.
            this.viewModel.setupPager(3);
        }
        return this.viewModel;
    }

    public void navigateBack() {
        NavigationUtils.navigateUp(this.binding.toolbar);
        Analytics.logBack(getBaseActivity());
    }

    @Override
    public void onRetry() {
        this.viewModel.retry();
        Analytics.logRetry(getBaseActivity());
    }

    /**
     * Position 0 opens the subcategory list; any other position opens a book list with request
     * type 3 for this category. Clicks are ignored until the category is set.
     */
    @Override
    public void onHeaderItemClick(View view, int position) {
        Category category = this.viewModel.category.j();
        if (category != null) {
            if (position == 0) {
                NavigationUtils.navigate(view, MainCategoryDetailFragmentDirections.actionToSubCategory(category));
                Analytics.logCategoryDetailClick(getBaseActivity(), "sub_category");
                return;
            }
            ArgumentBookRequest argumentBookRequest = new ArgumentBookRequest();
            argumentBookRequest.setTypeBookRequest(3);
            argumentBookRequest.setTitle(category.getName());
            argumentBookRequest.setMainCategoryId(category.getId());
            NavigationUtils.navigate(view, MainCategoryDetailFragmentDirections.actionToBookList(argumentBookRequest));
            Analytics.logCategoryDetailClick(getBaseActivity(), "new_release");
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        // getMessage() may be null, and that null is passed to the log as is.
        Analytics.logError(getBaseActivity(), throwable.getMessage());
    }

    private void observeCategory() {
        this.viewModel.getCategoryTitle().h(l1(), result -> onCategoryChanged(result));
    }

    /**
     * Null results are skipped, so categoryItem keeps the last non-null state.
     */
    private void onCategoryChanged(Result result) {
        if (result != null) {
            this.viewModel.categoryItem = result;
        }
    }

    private void onNavigateBack(View view) {
        navigateBack();
    }
}
