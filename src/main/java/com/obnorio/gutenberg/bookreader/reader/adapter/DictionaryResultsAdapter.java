/*
 * Feeds a RecyclerView with dictionary results, creating a DictionaryItemViewModel for each row at
 * bind time from the result and the current night-mode flag. The flag is static, so the next bind
 * of any row reads the value set through any instance. The results list is the one passed in, and
 * addResults and clear change it in place.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.DictionaryResults;
import com.obnorio.gutenberg.bookreader.databinding.ItemDictionaryBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class DictionaryResultsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<DictionaryResults> results;

    // Shared by all adapter instances
    private static boolean nightMode;

    public DictionaryResultsAdapter(List<DictionaryResults> results) {
        this.results = results;
    }

    public void addResults(List<DictionaryResults> results) {
        if(results !=  null){
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // The size is read before clearing, because notifyItemRangeRemoved needs the count of rows
        // that existed.
        int size = results.size();
        results.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemDictionaryBinding binding = ItemDictionaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DictionaryResultViewHolder(binding);
    }

    /**
     * There is no notify here. Rows already bound keep their night-mode colours until they are bound
     * again.
     */
    public void setNightMode(boolean nightMode) {
        DictionaryResultsAdapter.nightMode = nightMode;
    }

    public class DictionaryResultViewHolder extends BaseViewHolder {
        private ItemDictionaryBinding binding;

        DictionaryResultViewHolder(ItemDictionaryBinding binding) {
            // The holder's item view is the binding's itemLayout view rather than getRoot().
            super(binding.itemLayout);
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            DictionaryResults results = DictionaryResultsAdapter.this.results.get(position);
            // Night mode is read here, so each bind picks up the latest setNightMode value.
            DictionaryItemViewModel viewModel = new DictionaryItemViewModel(results, nightMode);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
