/*
 * Feeds a RecyclerView with one row per SubCategory, inflating a data-bound item layout and
 * building a fresh SubCategoryViewModel on each bind. A row click goes from the view model's
 * onClick to the holder, and then to the adapter's OnSubCategoryClickListener with the row's root
 * view and its current adapter position. The adapter works directly on the list passed to its
 * constructor, so anyone else holding that list sees additions and clears.
 */
package com.obnorio.gutenberg.bookreader.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.databinding.ItemSubCategoryDetailBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewHolder;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnSubCategoryClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Held by reference, not copied. It must be mutable, since addSubCategories and clear change
     * it.
     */
    private final List<SubCategory> subCategories;
    private OnSubCategoryClickListener itemClickListener;

    public SubCategoryAdapter(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }


    /**
     * A null argument leaves both the list and the view untouched.
     */
    public void addSubCategories(List<SubCategory> items) {
        if (items != null) {
            this.subCategories.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        subCategories.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ItemSubCategoryDetailBinding itemBinding = ItemSubCategoryDetailBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new SubCategoryViewHolder(itemBinding);
    }

    public void setOnItemClickListener(final OnSubCategoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class SubCategoryViewHolder extends BaseViewHolder implements SubCategoryViewModel
            .SubCategoryClickListener {
        private ItemSubCategoryDetailBinding binding;
        private SubCategoryViewModel viewModel;

        SubCategoryViewHolder(ItemSubCategoryDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onSubCategoryClick(SubCategory subCategory) {
            // getAdapterPosition gives the row's current position, which can differ from the one
            // used at bind time after later list changes.
            itemClickListener.onItemClick(binding.getRoot(), getAdapterPosition());

        }

        @Override
        public void bind(int position) {
            // A new view model on each bind ties a reused holder to the item now at this position,
            // and replaces the click target it reports.
            viewModel = new SubCategoryViewModel(subCategories.get(position), this);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
