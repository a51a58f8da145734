/*
 * Shows full-screen search results for the open book inside a dialog. On creation the injected
 * SearchViewModel gets this fragment as its view and chooses the day or night dialog style. Once
 * the view exists, the fragment either runs the query passed in its arguments or, when there is
 * none, copies the last results held by the target PageReaderFragment. A search goes from
 * onSearchAction to SearchViewModel.search, which fills the observable results list. Tapping a
 * result hands the list and its index back to the target fragment and dismisses the dialog. The
 * reader activity's drawer is locked while the view exists and unlocked in onDestroyView.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.EpubDatabase;
import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.databinding.SearchResultBinding;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultAdapter;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultItemViewModel;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;

import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class SearchContentFragment extends DialogFragment implements FloatingSearchView.OnSearchListener,
        SearchResultItemViewModel.SearchResultClickListener {

    private SearchResultBinding binding;

    /**
     * These fields are package-private so SearchContentFragment_MembersInjector can set them.
     * onCreate reads viewModel right after AndroidSupportInjection.inject, so injection must have
     * filled them by then.
     */
    SearchResultAdapter searchResultAdapter;

    ViewModelProvider.Factory viewModelFactory;

    SearchViewModel viewModel;

    private void onNavigationClicked(View view) {
        AnalyticsTracker.trackGoBack("SearchContentFragment");
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before viewModel is used on the next line. setStyle must run before the dialog
        // is created so the chosen theme applies.
        AndroidSupportInjection.inject(this);
        viewModel.setView(this);
        setStyle(STYLE_NORMAL, viewModel.nightMode.get() ? R.style.full_screen_dialog_night : R.style.full_screen_dialog_day);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_content, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The cast assumes the host is a ReaderActivity; unlocking here matches the lock set in
        // onViewCreated.
        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setDrawerLocked(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onResultClick(int position) {
        AnalyticsTracker.trackGoSearchItem(position);
        // The target fragment is cast to PageReaderFragment; with no target set, a tap only
        // dismisses the dialog.
        PageReaderFragment pageReaderFragment = (PageReaderFragment) getTargetFragment();
        if (pageReaderFragment != null) {
            List<SearchResult> results = viewModel.results;
            // Skips an index past the end, for example position 3 with 3 results. The toolbar
            // title passed along is the query these results belong to.
            if (results.size() > 0 && position < results.size())
                pageReaderFragment.openSearchResult(results, position, binding.toolbar.getTitle().toString());
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Applied on every resume so the dialog window fills both dimensions and uses the
            // search animation.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(
                    R.style.SearchDialogAnimation);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchResultAdapter.setOnResultClickListener(this);
        // Night mode is read once here, so the adapter keeps this colour scheme for the life of
        // the view.
        searchResultAdapter.setNightMode(viewModel.nightMode.get());

        binding.recyclerView.setAdapter(searchResultAdapter);
        binding.toolbar.setNavigationOnClickListener(view1 -> onNavigationClicked(view1));
        viewModel.setupSearchToolbar(binding.searchView, this, binding.toolbar, this);

        if (getActivity() != null) {
            ((ReaderActivity) getActivity()).setDrawerLocked(true);
        }
        // A non-blank query argument starts a fresh search. A blank or missing one reuses the
        // target fragment's stored results, and an empty stored list leaves the results and title
        // as they were.
        String query = null;
        if (getArguments() != null) {
            SearchContentFragmentArgs args = SearchContentFragmentArgs.fromBundle(getArguments());
            query = args.getSearchQuery();
        }
        if (!StringUtils.isBlank(query)) {
            onSearchAction(query);
        } else {
            PageReaderFragment pageReaderFragment = (PageReaderFragment) getTargetFragment();
            if (pageReaderFragment != null) {
                List<SearchResult> searchResults = pageReaderFragment.getSearchResults();
                if (searchResults != null) {
                    if (searchResults.size() > 0) {
                        viewModel.setLoading(false);
                        viewModel.results.clear();
                        viewModel.results.addAll(searchResults);
                        // The title comes from the fragment's stored query so it matches the
                        // reused results.
                        binding.toolbar.setTitle(pageReaderFragment.getSearchQuery());
                    }
                }
            }
        }
        // Picks the text colour for the current mode and tints both the back arrow and the search
        // menu icon with it. The toolbar menu must contain menu_action_search, or findItem returns
        // null and getIcon fails.
        int color = getResources().getColor(viewModel.nightMode.get() ? R.color.text_night_mode : R.color.text_day_mode);
        DateFormats.tintIcon(color, binding.toolbar.getNavigationIcon());
        DateFormats.tintIcon(color, binding.toolbar.getMenu()
                .findItem(R.id.menu_action_search)
                .getIcon());
    }

    @Override
    public void onSearchAction(String query) {
        AnalyticsTracker.trackSearchFull("SearchContentFragment", query);
        // The title shows the trimmed query while the untrimmed query goes to the search. The host
        // activity must be a ReaderActivity that supplies the book's database.
        binding.toolbar.setTitle(query.trim());
        EpubDatabase database = ((ReaderActivity) getActivity()).getEpubDatabase();
        viewModel.search(database, query);
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        // ignore
    }
}
