/*
 * Lists a reader's highlights in a RecyclerView, building a HighlightItemViewModel for each row
 * with the adapter's night-mode flag and styling the row text by highlight type. A click goes from
 * the row's view model to its holder and on to the listener set with setOnHighlightClickListener.
 * The adapter owns a copy of the list given to its constructor, so later changes to the caller's
 * list do not show.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.databinding.ItemDrawerHighlightBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class HighlightAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<HighlightImpl> highlights;

    private boolean nightMode;
    private HighlightItemViewModel.HighlightClickListener clickListener;




    public HighlightAdapter(List<HighlightImpl> highlights) {
        this.highlights = new ArrayList<>(highlights);
    }

    /**
     * A null argument is ignored; otherwise the new highlights go after the existing ones.
     */
    public void addHighlights(List<HighlightImpl> results) {
        if(results !=  null){
            this.highlights.addAll(results);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        highlights.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return highlights.size();

    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ItemDrawerHighlightBinding binding = ItemDrawerHighlightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HighlightViewHolder(binding);
    }

    /**
     * Notifies every row, so each one is rebound with the new flag.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setOnHighlightClickListener(HighlightItemViewModel.HighlightClickListener listener){
        this.clickListener = listener;
    }

    public class HighlightViewHolder extends BaseViewHolder implements HighlightItemViewModel.HighlightClickListener {
        private ItemDrawerHighlightBinding binding;

        HighlightViewHolder(final ItemDrawerHighlightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onHighlightClick(HighlightImpl highlight) {
            // Forwards the HighlightImpl itself rather than a position, so the receiver does not
            // depend on the row's current index.
            clickListener.onHighlightClick(highlight);
        }

        @Override
        public void bind(final int position) {
            // The adapter-wide nightMode flag is passed on to the row.
            HighlightItemViewModel highlightItemViewModel = new HighlightItemViewModel(highlights.get(position), this, nightMode);
            binding.setViewModel(highlightItemViewModel);

            // The text view is styled by highlight type directly, outside the view model, before
            // pending bindings run.
            DateFormats.setHighlightStyle(binding.text, highlights.get(position).getType());
            binding.executePendingBindings();
        }
    }
}
