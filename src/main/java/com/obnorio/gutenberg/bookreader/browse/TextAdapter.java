/*
 * Shows a list of strings as data-bound rows. Each row is backed by a TextItemViewModel that
 * receives the row's position, its text, one list-wide type and the click listener. A click
 * reports the row's position through that listener.
 */
package com.obnorio.gutenberg.bookreader.browse;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.databinding.ItemMoreDataBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The constructor's list itself is kept, so addItems and clearItems also change the caller's
     * list.
     */
    private final List<String> items;
    private TextItemViewModel.TextClickListener listener;
    /**
     * Starts at 0 until setType changes it, and applies to every row.
     */
    private int type = 0;

    public TextAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(ItemMoreDataBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null is ignored. Otherwise the items are appended and all rows rebind, which refreshes the
     * position each row reports.
     */
    public void addItems(List<String> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(TextItemViewModel.TextClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        // Only stored; rows show the new type the next time they are bound.
        this.type = type;
    }

    public class TextViewHolder extends BaseViewHolder {
        private TextItemViewModel viewModel;
        private ItemMoreDataBinding binding;

        TextViewHolder(ItemMoreDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // Every row gets the same type plus its own position, and the listener current at
            // bind time.
            viewModel = new TextItemViewModel(position, items.get(position),
                    type, listener);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
