/*
 * Shows in-book search results in a RecyclerView, grouped visually by chapter. Each row gets a
 * SearchResultItemViewModel built from the result, whether to show its title, its position and the
 * adapter's night-mode flag. A click reports that bind-time position through the holder to the
 * listener set with setOnResultClickListener. The adapter copies the list given to its constructor
 * and appends to or clears only its own copy.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;
import com.obnorio.gutenberg.bookreader.databinding.SearchContentItemBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<SearchResult> results;
    private boolean nightMode = false;
    private SearchResultItemViewModel.SearchResultClickListener clickListener;

    public SearchResultAdapter(List<SearchResult> results) {
        // This is a copy, so nothing done here changes the caller's list.
        this.results = new ArrayList<>(results);
    }

    public void addResults(List<SearchResult> results) {
        if(results !=  null){
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();

    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final SearchContentItemBinding binding = SearchContentItemBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new SearchResultViewHolder(binding);
    }

    public void setOnResultClickListener(SearchResultItemViewModel.SearchResultClickListener listener) {
        this.clickListener = listener;
    }

    public void setNightMode(boolean nightMode) {
        // No rows are notified, so rows already on screen keep the previous flag until they are
        // rebound.
        this.nightMode = nightMode;
    }

    public class SearchResultViewHolder extends BaseViewHolder implements SearchResultItemViewModel
            .SearchResultClickListener {
        private SearchContentItemBinding binding;

        SearchResultViewHolder(final SearchContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onResultClick(int position) {
            // The position received here is the one fixed when the row was bound.
            clickListener.onResultClick(position);
        }

        /**
         * Each title is compared, ignoring case, only with the previous result's title. Position 0
         * short-circuits before index -1 is read. For titles "Ch1", "ch1" and "Ch2", the rows show
         * their title as true, false and true.
         */
        @Override
        public void bind(final int position) {
            // Show the chapter title only on the first result of each chapter
            boolean isNewTitle = position == 0 || !results.get(position)
                    .getTitle()
                    .equalsIgnoreCase(results.get(position - 1)
                            .getTitle());
            // isNewTitle controls title visibility for this row. The adapter-wide nightMode flag
            // is passed on to the row.
            SearchResultItemViewModel viewModel = new SearchResultItemViewModel(results.get(position), this, isNewTitle, position, nightMode);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
