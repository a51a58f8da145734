/*
 * Shows all categories in one list. createViewModel gets the view model through the injected
 * factory and loads categories only while its observable list is empty. onCreate then makes the
 * fragment the view model's view and the adapter's click listener. onViewCreated attaches the
 * adapter and copies each categories LiveData value into the view model's observable list through
 * updateCategories. A tap opens the category detail screen with shared-element transitions for the
 * cover and title.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;
import com.obnorio.gutenberg.bookreader.databinding.MainCategoryBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import java.util.List;

import javax.inject.Inject;

public class MainCategoryFragment extends BaseFragment<MainCategoryBinding, MainCategoryViewModel> implements MainCategoryView, CategoryAdapter.OnCategoryClickListener {
    /**
     * Assigned only in createViewModel, which must run before onCreate dereferences it.
     */
    private MainCategoryViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    CategoryAdapter categoryAdapter;

    public MainCategoryFragment() {
    }

    /**
     * Links the LiveData observer to the view model's observable list. This is the only path that
     * fills that list, so the emptiness check in createViewModel sees data only after a delivery
     * has passed through here.
     */
    private void updateCategories(List<Category> categoryList) {
        viewModel.setCategories(categoryList);
    }

    public static MainCategoryFragment newInstance() {
        Bundle args = new Bundle();
        MainCategoryFragment fragment = new MainCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setView(this);
        categoryAdapter.setClickListener(this);
    }

    @Override
    public void showError(Throwable throwable) {
        // Called by the view model when loading fails, and only reports the message to analytics.
        AnalyticsTracker.trackHandleError(getScreenName(), throwable.getMessage());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setAdapter(categoryAdapter);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so recreating the view does not stack observers.
        viewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), this::updateCategories);
    }

    @Override
    public MainCategoryViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MainCategoryViewModel.class);
        // A retained view model that already holds categories skips the reload after a
        // configuration change.
        if(viewModel.categories.size() ==0){
            viewModel.loadCategories();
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
        return R.layout.fragment_main_categories;
    }

    @Override
    public void onCategoryClick(View view, Category category) {
        // The transition names must match those on the detail screen's views, and findViewById
        // searches inside the tapped row item.
        HomeFragmentDirections.ActionHomeToMainCategoryDetail action = HomeFragmentDirections.actionHomeToMainCategoryDetail(category);

        FragmentNavigator.Extras.Builder builder = new FragmentNavigator.Extras.Builder();
        builder.addSharedElement(view.findViewById(R.id.img_category_cover), "category_detail_cover");
        builder.addSharedElement(view.findViewById(R.id.txt_category_title), "category_detail_title");

        NavigationUtils.navigateWithExtras(view, action, builder.build());

        AnalyticsTracker.trackClickCategory(getScreenName(), category.getName());
    }
}
