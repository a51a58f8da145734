/*
 * Home screen with a two-tab pager and a floating search bar. The presenter, pager adapter and
 * child injector fields are set by HomeFragmentMembersInjector, and onCreate gives the presenter
 * this fragment as its view. Once the view exists, the binding is cached, the pager and tabs are
 * built, and the search bar is wired with this fragment as its listener. Full searches and
 * suggestion taps navigate through HomeFragmentDirections and are reported to analytics, as are
 * tab changes.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.data.model.api.BookSearchSuggestion;
import com.obnorio.gutenberg.bookreader.databinding.SearchPagerBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;
import com.google.android.material.tabs.TabLayout;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public class HomeFragment extends BaseFragment<SearchPagerBinding, HomePresenter> implements HasAndroidInjector,
        FloatingSearchView.OnSearchListener {

    /**
     * Set by the members injector; createViewModel hands back this same instance rather than
     * building one.
     */
    HomePresenter presenter;
    HomeFragmentPagerAdapter pagerAdapter;
    ViewModelProvider.Factory viewModelFactory;
    DispatchingAndroidInjector<Object> childInjector;

    /**
     * Cached in onViewCreated; the search handlers use its search view as the anchor for
     * navigation.
     */
    private SearchPagerBinding binding;

    /**
     * Titles must be set before setAdapter, because the adapter's page count comes from the titles
     * array; their order matches the adapter positions, feed first and categories second.
     */
    private void setupViewPager(){
        pagerAdapter.setTitles(new String[]{
                getString(R.string.title_tab_list_book),
                getString(R.string.title_tab_category)
        });
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter createViewModel() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setView(this);
        AnalyticsTracker.trackChangeTabBottom(getScreenName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        setupViewPager();
        presenter.setupSearch(binding.searchView, this, this);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab for which tab.getText() is null is not reported.
                if (tab.getText() != null) {
                    AnalyticsTracker.trackChangeTab(tab.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return childInjector;
    }

    @Override
    public void onSearchAction(String searchQuery) {
        ArgumentBookRequest argument = new ArgumentBookRequest();
        argument.setTypeBookRequest(6);
        argument.setQuerySearch(searchQuery.trim());
        argument.setTitle("Search for: " + searchQuery.trim());
        HomeFragmentDirections.ActionHomeToBook action = HomeFragmentDirections.actionHomeToBook(argument);
        NavigationUtils.navigateToDirections(binding.searchView, action);
        AnalyticsTracker.trackSearchFull(getScreenName(), searchQuery);
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion suggestion) {
        BookSearchSuggestion bookSuggestion = (BookSearchSuggestion) suggestion;
        HomeFragmentDirections.ActionHomeToBookDetail action =
                HomeFragmentDirections.actionHomeToBookDetail(bookSuggestion.getBook());
        NavigationUtils.navigateToDirections(binding.searchView, action);
        AnalyticsTracker.trackSearchSuggestClick(getScreenName(), bookSuggestion.getBook().getTitle());
    }
}
