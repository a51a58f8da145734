/*
 * Screen that lists the sub-categories of one Category and opens a book list when one is tapped.
 * createViewModel obtains the view model and seeds its category from the navigation arguments.
 * onCreate then publishes that category's sub-categories into LiveData. onViewCreated observes the
 * LiveData and copies each emission into the view model's observable list. Item taps build an
 * ArgumentBookRequest and navigate to the book screen.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.SubCategoryAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.databinding.SubCategoryBindingBase;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

import java.util.List;

import javax.inject.Inject;

public class SubCategoryDetailFragment extends BaseFragment<SubCategoryBindingBase, SubCategoryDetailViewModel> implements SubCategoryAdapter.OnSubCategoryClickListener {

    /**
     * Injected before createViewModel runs; createViewModel passes it to ViewModelProvider.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private SubCategoryDetailViewModel viewModel;

    @Inject
    SubCategoryAdapter adapter;

    private void onNavigationClick(View v) {
        navigateBack();
    }

    /**
     * The observer receives a raw List, so the call to updateSubCategories is unchecked; its
     * elements are expected to be SubCategory.
     */
    private void onSubCategoriesChanged(List subCategories) {
        viewModel.updateSubCategories(subCategories);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must already be assigned by createViewModel before these calls.
        viewModel.setView(this);
        viewModel.publishSubCategories();
        // The adapter reports taps back to onItemClick through this fragment.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SubCategoryBindingBase binding = getBinding();

        binding.categoryList.setAdapter(adapter);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view registers a fresh one without duplicates.
        viewModel.getSubCategoriesData().observe(getViewLifecycleOwner(), this::onSubCategoriesChanged);
    }


    /**
     * The tapped position indexes straight into the view model's category.getSubCategories(), so
     * the adapter's item order must match that list. The same entry supplies the title, the
     * sub-category id and the analytics name.
     */
    @Override
    public void onItemClick(View view, int position) {

        ArgumentBookRequest argumentsBook = new ArgumentBookRequest();
        argumentsBook.setTypeBookRequest(4);
        argumentsBook.setTitle(viewModel.category.getSubCategories().get(position).getName());
        argumentsBook.setSubCategoryId(viewModel.category.getSubCategories().get(position).getId());
        NavigationUtils.navigateToDirections(
                view,
                SubCategoryDetailFragmentDirections.actionSubCategoryDetailFragmentToBookFragment(argumentsBook));

        AnalyticsTracker.trackClickSubCategory(viewModel.category.getSubCategories().get(position).getName());
    }

    /**
     * ViewModelProvider keeps the view model across configuration changes, so the category is read
     * from the arguments only while it is still null and is reused afterwards. Missing arguments
     * are only logged; category stays null, and publishSubCategories then posts nothing.
     */
    @Override
    public SubCategoryDetailViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SubCategoryDetailViewModel.class);
        if (viewModel.category == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                final Category category = SubCategoryDetailFragmentArgs.fromBundle(arguments).getCategory();
                viewModel.category = category;
            } else {
                AnalyticsTracker.logException(new Throwable("Cannot get data from view model"));
            }
        }
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_category_detail;
    }

    /**
     * Navigates up from the toolbar view, then records the back event under this screen's name.
     */
    public void navigateBack() {
        SubCategoryBindingBase b = getBinding();
        NavigationUtils.navigateUp(b.toolbar);
        AnalyticsTracker.trackGoBack(getScreenName());
    }
}
